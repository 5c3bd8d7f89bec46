/*
 * Passes each WebView loading progress value (0 to 100) to the listener set by setLisenter.
 * Without a listener, the updates are dropped.
 */
package com.obdato.jianpu.ui.web;

import com.obdato.jianpu.interfaces.WebPageChangedLisenter;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * Reports the loading progress to the listener.
 */
public class JpChromeClient extends WebChromeClient {
    private WebPageChangedLisenter lisenter;

    public void setLisenter(WebPageChangedLisenter lisenter) {
        this.lisenter = lisenter;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (lisenter != null) {
            lisenter.onProgressChanged(newProgress);
        }
    }
}
