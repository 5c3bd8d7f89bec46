package com.obdato.jianpu.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.obdato.jianpu.mvp.persenter.BasePresenter;

import butterknife.ButterKnife;

/**
 * Sets the layout, binds the views and builds the presenter, whose requests end with the screen.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {
    private static final String BUNDLE_FRAGMENTS_KEY = "android:support:fragments";
    protected P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Saved fragments are dropped when asked, so a screen that adds its own is not doubled.
        if (savedInstanceState != null && clearFragmentsTag()) {
            savedInstanceState.remove(BUNDLE_FRAGMENTS_KEY);
        }
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        mPresenter = buildPresenter();
    }

    public abstract int getLayoutId();

    protected abstract P buildPresenter();

    protected boolean clearFragmentsTag() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }
}
