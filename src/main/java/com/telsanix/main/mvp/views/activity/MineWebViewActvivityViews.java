/*
 * Callbacks of the web page screen: loading progress, load result, and collect or cancel success.
 */
package com.telsanix.main.mvp.views.activity;

public interface MineWebViewActvivityViews {
    void showProgressDialog();

    void closeProgressDialog();

    void onLoadSuccess();

    void onLoadFailed();

    void collectSuccess();

    void collectCancleSuccess();
}
