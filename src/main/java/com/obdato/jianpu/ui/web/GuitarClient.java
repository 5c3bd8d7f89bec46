package com.obdato.jianpu.ui.web;

import android.graphics.Bitmap;

import com.obdato.jianpu.interfaces.WebPageChangedLisenter;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Reports page start, finish and every followed link to the listener.
 */
public class GuitarClient extends WebViewClient {
    private WebPageChangedLisenter lisenter;

    public void setOnWebPageChangedLisenter(WebPageChangedLisenter lisenter) {
        this.lisenter = lisenter;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (lisenter != null) {
            lisenter.webPaeChage(url);
        }
        // A video ("chuanshipin") link is left to the screen, which loads it only for a member.
        return url.contains("chuanshipin");
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (lisenter != null) {
            lisenter.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (lisenter != null) {
            lisenter.onPageFinished(view, url);
        }
    }
}
