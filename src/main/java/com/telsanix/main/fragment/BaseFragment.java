/*
 * Gives each fragment a layout, ButterKnife-bound views and a presenter. onCreateView inflates the
 * layout, binds the views, then builds the presenter. By onViewCreated both are ready. onDestroy
 * ends the presenter's subscriptions.
 */
package com.telsanix.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.obdato.jianpu.mvp.persenter.BasePresenter;

import butterknife.ButterKnife;

/**
 * Inflates the layout, binds the views and builds the presenter, whose requests end with the page.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {
    protected P mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binds before the presenter exists, so a presenter that touches views in its constructor
        // finds them set.
        ButterKnife.bind(this, view);
        mPresenter = buildPresenter();
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract P buildPresenter();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is null when the view was never created, so the check avoids a crash.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }
}
