package com.obdato.jianpu.mvp.views.activity;

/**
 * What the dynamic score page shows of its requests: the progress dialog, the collect answers and the user's group.
 */
public interface IDynamicGraphDetailActvivityViews {
    void showProgressDialog();

    void closeProgressDialog();

    void onLoadSuccess();

    void onLoadFailed();

    void onLoadFailed(String msg);

    void collectSuccess();

    void collectCancleSuccess();

    void collectCancleFailed(String msg);

    void update(String member);
}
