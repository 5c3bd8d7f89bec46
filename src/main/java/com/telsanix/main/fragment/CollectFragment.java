package com.telsanix.main.fragment;

import android.os.Bundle;
import android.view.View;

import com.obdato.jianpu.constant.Constant;
import com.telsanix.main.R;

/**
 * Collect tab: the logged-in user's collected scores, opened as collected. Logged out, the
 * backend's message shows instead.
 */
public class CollectFragment extends ScoreListFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collect;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cancle = true;
        updateData();
    }

    public void updateData() {
        mPresenter.getCollectScores(Constant.token);
    }
}
