package com.obdato.jianpu.mvp.persenter.activity;

import android.content.Context;

import com.obdato.jianpu.bean.SelfDetailBean;
import com.obdato.jianpu.mvp.persenter.BasePresenter;
import com.obdato.jianpu.mvp.views.activity.ISelfDetailActivityViews;
import com.obdato.jianpu.network.CommonSubscriber;
import com.obdato.jianpu.network.NetWorks;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter loading one saved score for the read-only view, and the header wheel lists.
 */
public class SelfDetailActivityPersenter extends BasePresenter<ISelfDetailActivityViews> {
    private ISelfDetailActivityViews views;
    private Context mContext;

    public SelfDetailActivityPersenter(ISelfDetailActivityViews views, Context mContext) {
        this.views = views;
        this.mContext = mContext;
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
                views.ononFailed("加载失败");
            }
        }, id));
    }

    public List<String> getYd() {
        List<String> list = new ArrayList<>();
        String[] yd = {"C", "C#", "D", "E", "Eb", "F", "F#", "G", "G#", "A", "Bb", "B"};
        for (String s : yd) {
            list.add(s);
        }
        return list;
    }

    public List<String> getJz() {
        List<String> list = new ArrayList<>();
        String[] jz = {"2/4", "3/4", "4/4", "3/8", "6/8", "8/8", "5/4", "7/8", "9/8"};
        for (String s : jz) {
            list.add(s);
        }
        return list;
    }

    public List<String> getSd() {
        List<String> list = new ArrayList<>();
        for (int i = 40; i < 241; i++) {
            list.add(i + "");
        }
        return list;
    }
}
