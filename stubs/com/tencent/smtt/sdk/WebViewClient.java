/*
 * Stand-in for the Tencent X5 com.tencent.smtt.sdk.WebViewClient: the callbacks the stand-in
 * WebView hands on from its platform view.
 */
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

public class WebViewClient {
    /** False lets the web view load the link itself. */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }
}
