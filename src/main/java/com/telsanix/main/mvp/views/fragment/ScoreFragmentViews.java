package com.telsanix.main.mvp.views.fragment;

import com.telsanix.main.bean.ScoreListBean;

import java.util.List;

/**
 * A page showing a list of scores: the home, search and collect tabs.
 */
public interface ScoreFragmentViews {
    void updateData(List<ScoreListBean.Data> lists);

    void onLoadFailed(String msg);
}
