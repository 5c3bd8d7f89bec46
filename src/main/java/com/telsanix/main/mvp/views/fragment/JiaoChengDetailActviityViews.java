package com.telsanix.main.mvp.views.fragment;

import com.telsanix.main.bean.JiaoChengDetailBean;

import java.util.List;

/**
 * A tutorial category, told of each page of threads loaded.
 */
public interface JiaoChengDetailActviityViews {
    void onLoadSuccess();

    void onLoadFailed();

    void updateData(List<JiaoChengDetailBean.Data> data, String totalCount);
}
