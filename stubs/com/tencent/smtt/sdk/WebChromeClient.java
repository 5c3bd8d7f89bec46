/*
 * Stand-in for the Tencent X5 com.tencent.smtt.sdk.WebChromeClient: the callbacks the stand-in
 * WebView hands on from its platform view.
 */
package com.tencent.smtt.sdk;

public class WebChromeClient {
    public void onProgressChanged(WebView view, int newProgress) {
    }
}
