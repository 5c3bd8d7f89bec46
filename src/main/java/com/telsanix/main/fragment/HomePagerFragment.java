/*
 * Home tab that asks its presenter for the score list once its view exists.
 */
package com.telsanix.main.fragment;

import android.os.Bundle;
import android.view.View;

import com.telsanix.main.R;

/**
 * Home tab: the backend's score list.
 */
public class HomePagerFragment extends ScoreListFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, which creates the adapter that the result fills.
        mPresenter.getScoreList();
    }
}
