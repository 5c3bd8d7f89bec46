package com.obdato.jianpu.interfaces;

import android.graphics.Bitmap;

import com.tencent.smtt.sdk.WebView;

/**
 * Page events of the X5 web view, from its page client and its chrome client.
 */
public interface WebPageChangedLisenter {
    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageFinished(WebView view, String url);

    void onProgressChanged(int newProgress);

    void webPaeChage(String url);
}
