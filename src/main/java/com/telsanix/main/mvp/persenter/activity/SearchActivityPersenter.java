/*
 * Sends a keyword search for tutorial threads and hands the found list, or a reason for failure,
 * to the view given at construction.
 */
package com.telsanix.main.mvp.persenter.activity;

import com.obdato.jianpu.mvp.persenter.BasePresenter;
import com.obdato.jianpu.network.CommonSubscriber;
import com.obdato.jianpu.network.NetWorks;
import com.telsanix.main.bean.JiaoChengDetailBean;
import com.telsanix.main.mvp.views.activity.SearchActivityViews;

/**
 * Finds tutorial threads by keyword.
 */
public class SearchActivityPersenter extends BasePresenter<SearchActivityViews> {
    private SearchActivityViews views;

    public SearchActivityPersenter(SearchActivityViews views) {
        this.views = views;
    }

    public void search(String keyword) {
        addSubscribe(NetWorks.searchJiaoCheng(new CommonSubscriber<JiaoChengDetailBean>() {
            @Override
            public void onNext(JiaoChengDetailBean bean) {
                super.onNext(bean);
                // Code 0 passes the list; other codes pass the server's msg, and a network error
                // passes a fixed message, so each failure path hands the view a message to show.
                if (bean.getCode() == 0) {
                    views.updateData(bean.getData());
                } else {
                    views.onLoadFailed(bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                views.onLoadFailed("加载失败");
            }
        }, keyword));
    }
}
