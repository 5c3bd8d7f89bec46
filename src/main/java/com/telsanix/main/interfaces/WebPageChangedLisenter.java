package com.telsanix.main.interfaces;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * Page events of the platform web view.
 */
public interface WebPageChangedLisenter {
    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageFinished(WebView view, String url);

    void webPaeChage(String url);
}
