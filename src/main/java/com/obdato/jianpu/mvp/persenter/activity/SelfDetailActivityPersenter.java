/*
 * Loads one saved score's detail from the network and hands it to the view. It also passes through
 * the header wheel lists from an EditJpActivityPersenter it owns. getSelfDetail registers its
 * request with addSubscribe, so unSubscribe can stop it. A code of 0 goes to updateDetail, and any
 * other code or an error goes to ononFailed.
 */
package com.obdato.jianpu.mvp.persenter.activity;

import android.content.Context;

import com.obdato.jianpu.bean.SelfDetailBean;
import com.obdato.jianpu.mvp.persenter.BasePresenter;
import com.obdato.jianpu.mvp.views.activity.ISelfDetailActivityViews;
import com.obdato.jianpu.network.CommonSubscriber;
import com.obdato.jianpu.network.NetWorks;

import java.util.List;

/**
 * Presenter loading one saved score for the read-only view, and the header wheel lists.
 */
public class SelfDetailActivityPersenter extends BasePresenter<ISelfDetailActivityViews> {
    private ISelfDetailActivityViews views;
    private Context mContext;
    private EditJpActivityPersenter editor;

    public SelfDetailActivityPersenter(ISelfDetailActivityViews views, Context mContext) {
        this.views = views;
        this.mContext = mContext;
        // The editor gets a null view, so this class calls only its list methods.
        this.editor = new EditJpActivityPersenter(null, mContext);
    }

    public void getSelfDetail(String id) {
        addSubscribe(NetWorks.getSelfDetail(new CommonSubscriber<SelfDetailBean>() {
            @Override
            public void onNext(SelfDetailBean selfDetailBean) {
                super.onNext(selfDetailBean);
                if (selfDetailBean.getCode() == 0) {
                    views.updateDetail(selfDetailBean);
                } else
                    views.ononFailed(selfDetailBean.getMsg());
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // Every network error shows the same fixed message, not the Throwable's text.
                views.ononFailed("加载失败");
            }
        }, id));
    }

    // The header wheel lists are the editor's.
    public List<String> getYd() {
        return editor.getYd();
    }

    public List<String> getJz() {
        return editor.getJz();
    }

    public List<String> getSd() {
        return editor.getSd();
    }
}
