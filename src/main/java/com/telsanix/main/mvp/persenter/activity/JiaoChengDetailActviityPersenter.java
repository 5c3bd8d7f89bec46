/*
 * Fetches one page of threads of a tutorial category, named by fid and page as strings, and
 * reports to the view held since construction: the data with the total count and then success, or
 * failure.
 */
package com.telsanix.main.mvp.persenter.activity;

import com.obdato.jianpu.mvp.persenter.BasePresenter;
import com.obdato.jianpu.network.CommonSubscriber;
import com.obdato.jianpu.network.NetWorks;
import com.telsanix.main.bean.JiaoChengDetailBean;
import com.telsanix.main.mvp.views.fragment.JiaoChengDetailActviityViews;

/**
 * Loads one page of a tutorial category's threads.
 */
public class JiaoChengDetailActviityPersenter extends BasePresenter<JiaoChengDetailActviityViews> {
    private JiaoChengDetailActviityViews views;

    public JiaoChengDetailActviityPersenter(JiaoChengDetailActviityViews views) {
        this.views = views;
    }

    public void creatData(String fid, String page) {
        addSubscribe(NetWorks.getJiaoChengDetail(new CommonSubscriber<JiaoChengDetailBean>() {
            @Override
            public void onNext(JiaoChengDetailBean bean) {
                super.onNext(bean);
                // Code 0 passes the list and total count before onLoadSuccess; any other code,
                // like a network error below, passes no data and only calls onLoadFailed.
                if (bean.getCode() == 0) {
                    views.updateData(bean.getData(), bean.getTotalCount());
                    views.onLoadSuccess();
                } else {
                    views.onLoadFailed();
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                views.onLoadFailed();
            }
        }, fid, page));
    }
}
