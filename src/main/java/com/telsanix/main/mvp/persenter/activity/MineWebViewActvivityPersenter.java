/*
 * Serves a web page screen. initeWebView installs a client that relays the web view's page events
 * to two listeners, and creatData loads a URL into that view. collectUrl sends a collect or cancel
 * request for a score to the backend and reports the outcome to the view given at construction.
 * initeWebView has to run before creatData for the first page's events to reach the listeners.
 * Requests carry the shared Constant.token as it is at call time.
 */
package com.telsanix.main.mvp.persenter.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.JsonObject;
import com.obdato.jianpu.bean.ScoreCollectBean;
import com.obdato.jianpu.constant.Constant;
import com.obdato.jianpu.interfaces.HttpDownLoadListener;
import com.obdato.jianpu.mvp.persenter.BasePresenter;
import com.obdato.jianpu.network.CommonSubscriber;
import com.obdato.jianpu.network.NetWorks;
import com.telsanix.main.interfaces.WebPageChangedLisenter;
import com.telsanix.main.mvp.views.activity.MineWebViewActvivityViews;

/**
 * Sets up the page's web view, loads it, and collects or cancels its score through the backend.
 */
public class MineWebViewActvivityPersenter extends BasePresenter<MineWebViewActvivityViews> {
    private MineWebViewActvivityViews views;

    public MineWebViewActvivityPersenter(MineWebViewActvivityViews views) {
        this.views = views;
    }

    /**
     * lisenter hears the page load (start, finish, error) and lisener2 the page changes and each
     * followed link.
     */
    public void initeWebView(WebView view, Context context, final HttpDownLoadListener lisenter, final WebPageChangedLisenter lisener2) {
        // the page's plus(), sub() and initialize() are scripts
        view.getSettings().setJavaScriptEnabled(true);
        view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the web view load the link itself after lisener2 hears of
                // it; true would stop the navigation.
                lisener2.webPaeChage(url);
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                lisenter.onStartLoad();
                lisener2.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                lisenter.onSuccess(url);
                lisener2.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Only lisenter is told of a load error; lisener2 gets no callback for it.
                lisenter.onFailed();
            }
        });
    }

    public void creatData(WebView mWebView, String url) {
        mWebView.loadUrl(url);
    }

    /**
     * type "1" collects and "0" cancels the score urlid of urlTYPE ("dynamic" or another page
     * type) for the logged-in user.
     */
    public void collectUrl(String urlid, String urlTYPE, final String type) {
        // The request body is {"music_id": urlid} for all four endpoints.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("music_id", urlid);
        CommonSubscriber<ScoreCollectBean> subscriber = new CommonSubscriber<ScoreCollectBean>() {
            @Override
            public void onNext(ScoreCollectBean bean) {
                // A non-zero code is a failure; success calls onLoadSuccess first, then the
                // collect or cancel callback matching type.
                if (bean.getCode() != 0) {
                    views.onLoadFailed();
                } else {
                    views.onLoadSuccess();
                    if (type.equals("1")) {
                        views.collectSuccess();
                    } else {
                        views.collectCancleSuccess();
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                views.onLoadFailed();
            }
        };
        // Only the exact string "dynamic" picks the dynamic endpoints; null or any other urlTYPE
        // uses the ot ones.
        boolean dynamic = "dynamic".equals(urlTYPE);
        // Any type other than "1", not only "0", sends a cancel, and the callback above branches
        // the same way; a null type throws here.
        if (type.equals("1")) {
            addSubscribe(dynamic ? NetWorks.collectDynamic(subscriber, Constant.token, jsonObject) : NetWorks.collectOt(subscriber, Constant.token, jsonObject));
        } else {
            addSubscribe(dynamic ? NetWorks.cancleDynamic(subscriber, Constant.token, jsonObject) : NetWorks.cancleOt(subscriber, Constant.token, jsonObject));
        }
    }
}
