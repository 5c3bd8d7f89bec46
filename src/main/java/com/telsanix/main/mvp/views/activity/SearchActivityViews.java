package com.telsanix.main.mvp.views.activity;

import com.telsanix.main.bean.JiaoChengDetailBean;

import java.util.List;

/**
 * The tutorial search, told of the threads found or why none.
 */
public interface SearchActivityViews {
    void updateData(List<JiaoChengDetailBean.Data> data);

    void onLoadFailed(String msg);
}
