package com.telsanix.main.mvp.views.fragment;

import com.telsanix.main.bean.JiaoChengBean;

import java.util.List;

/**
 * The tutorial tab, told of the categories loaded.
 */
public interface JiaoChengFragmentViews {
    void onLoadSuccess();

    void onLoadFailed();

    void updateData(List<JiaoChengBean.Data> lists);
}
