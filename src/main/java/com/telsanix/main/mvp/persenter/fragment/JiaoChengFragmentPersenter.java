/*
 * Requests the list of tutorial categories, which takes no arguments, and reports to the view held
 * since construction: the data followed by onLoadSuccess, or onLoadFailed.
 */
package com.telsanix.main.mvp.persenter.fragment;

import com.obdato.jianpu.mvp.persenter.BasePresenter;
import com.obdato.jianpu.network.CommonSubscriber;
import com.obdato.jianpu.network.NetWorks;
import com.telsanix.main.bean.JiaoChengBean;
import com.telsanix.main.mvp.views.fragment.JiaoChengFragmentViews;

/**
 * Loads the tutorial categories for the tutorial tab.
 */
public class JiaoChengFragmentPersenter extends BasePresenter<JiaoChengFragmentViews> {
    private JiaoChengFragmentViews views;

    public JiaoChengFragmentPersenter(JiaoChengFragmentViews views) {
        this.views = views;
    }

    public void creatData() {
        addSubscribe(NetWorks.getJiaoCheng(new CommonSubscriber<JiaoChengBean>() {
            @Override
            public void onNext(JiaoChengBean jiaoChengBean) {
                super.onNext(jiaoChengBean);
                // Data is passed before onLoadSuccess is called; a non-zero code and a network
                // error both end in onLoadFailed alone, with no data passed.
                if (jiaoChengBean.getCode() == 0) {
                    views.updateData(jiaoChengBean.getData());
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
        }));
    }
}
