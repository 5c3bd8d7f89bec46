/*
 * Loads three kinds of score lists (all scores, a keyword search, and the collection for a token)
 * and sends each result through the same kind of handler to the view given at construction.
 */
package com.telsanix.main.mvp.persenter.fragment;

import com.obdato.jianpu.mvp.persenter.BasePresenter;
import com.obdato.jianpu.network.CommonSubscriber;
import com.obdato.jianpu.network.NetWorks;
import com.telsanix.main.bean.ScoreListBean;
import com.telsanix.main.mvp.views.fragment.ScoreFragmentViews;

/**
 * Loads the score list, a search or the user's collection and hands it to the page.
 */
public class ScoreFragmentPersenter extends BasePresenter<ScoreFragmentViews> {
    private ScoreFragmentViews views;

    public ScoreFragmentPersenter(ScoreFragmentViews views) {
        this.views = views;
    }

    public void getScoreList() {
        addSubscribe(NetWorks.getScoreList(answer()));
    }

    public void searchScore(String keyword) {
        addSubscribe(NetWorks.searchScore(answer(), keyword));
    }

    public void getCollectScores(String token) {
        addSubscribe(NetWorks.getCollectScores(answer(), token));
    }

    /**
     * Builds a new subscriber per request, so each call has its own; each response or error ends
     * either in updateData or in onLoadFailed with text, the server's message or a fixed one for a
     * network error.
     */
    private CommonSubscriber<ScoreListBean> answer() {
        return new CommonSubscriber<ScoreListBean>() {
            @Override
            public void onNext(ScoreListBean bean) {
                // Code 0 shows the list; any other code shows the server's message.
                if (bean.getCode() == 0) {
                    views.updateData(bean.getData());
                } else {
                    views.onLoadFailed(bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                views.onLoadFailed("网络连接失败");
            }
        };
    }
}
