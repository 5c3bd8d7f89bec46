/*
 * Fetches one detail record by id and routes the result to the view: code 0 passes the whole bean
 * to updateDetail, any other code passes the server message to ononFailed, and a stream error
 * passes a fixed failure text.
 */
package com.obdato.jianpu.mvp.persenter.activity;

import android.content.Context;

import com.obdato.jianpu.bean.SelfDetailBean;
import com.obdato.jianpu.mvp.persenter.BasePresenter;
import com.obdato.jianpu.mvp.views.activity.IHtmlDetailActivityViews;
import com.obdato.jianpu.network.CommonSubscriber;
import com.obdato.jianpu.network.NetWorks;

public class HtmlDetailActivityPersenter extends BasePresenter<IHtmlDetailActivityViews> {
    private IHtmlDetailActivityViews views;
    private Context mContext;

    public HtmlDetailActivityPersenter(IHtmlDetailActivityViews views, Context mContext) {
        this.views = views;
        this.mContext = mContext;
    }

    public void getSelfDetail(String id){
        addSubscribe(NetWorks.getSelfDetail(new CommonSubscriber<SelfDetailBean>() {
            @Override
            public void onNext(SelfDetailBean selfDetailBean) {
                super.onNext(selfDetailBean);
                if (selfDetailBean.getCode()==0)
                { views.updateDetail(selfDetailBean);
                }else
                    views.ononFailed(selfDetailBean.getMsg());
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                views.ononFailed("加载失败");
            }

            // onComplete only calls the base class, so success is reported from onNext alone, and
            // a non-zero code never reaches updateDetail.
            @Override
            public void onComplete() {
                super.onComplete();
            }
        },id));
    }
}
