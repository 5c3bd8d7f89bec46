/*
 * Stand-in for the Tencent X5 web view (com.tencent.smtt.sdk.WebView), which is not served: a
 * FrameLayout holding an android.webkit.WebView and handing each called member on to it.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.AttributeSet;
import android.webkit.WebBackForwardList;
import android.widget.FrameLayout;

/**
 * Shows pages with the system android.webkit.WebView that fills this frame, unlike X5, which can
 * render with its own engine. Each member called here goes straight to that view, and its page,
 * progress and long-click callbacks are passed on with this view in place of the platform one.
 */
public class WebView extends FrameLayout {
    private final android.webkit.WebView inner;
    private WebSettings settings;
    private WebViewClient client;
    private WebChromeClient chromeClient;

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inner = new android.webkit.WebView(context);
        addView(inner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        inner.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                return client != null && client.shouldOverrideUrlLoading(WebView.this, url);
            }

            @Override
            public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
                if (client != null) client.onPageStarted(WebView.this, url, favicon);
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                if (client != null) client.onPageFinished(WebView.this, url);
            }
        });
        inner.setWebChromeClient(new android.webkit.WebChromeClient() {
            @Override
            public void onProgressChanged(android.webkit.WebView view, int newProgress) {
                if (chromeClient != null) chromeClient.onProgressChanged(WebView.this, newProgress);
            }
        });
    }

    /** The platform view this one hands its members on to. */
    public android.webkit.WebView getView() {
        return inner;
    }

    public WebSettings getSettings() {
        if (settings == null) settings = new WebSettings(inner.getSettings());
        return settings;
    }

    public void setWebViewClient(WebViewClient client) {
        this.client = client;
    }

    public void setWebChromeClient(WebChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    public void setInitialScale(int scale) {
        inner.setInitialScale(scale);
    }

    public void loadUrl(String url) {
        inner.loadUrl(url);
    }

    public String getUrl() {
        return inner.getUrl();
    }

    public boolean canGoBack() {
        return inner.canGoBack();
    }

    public void goBack() {
        inner.goBack();
    }

    public WebBackForwardList copyBackForwardList() {
        return inner.copyBackForwardList();
    }

    public HitTestResult getHitTestResult() {
        android.webkit.WebView.HitTestResult result = inner.getHitTestResult();
        return result == null ? new HitTestResult(HitTestResult.UNKNOWN_TYPE, null) : new HitTestResult(result.getType(), result.getExtra());
    }

    public WebBackForwardList saveState(Bundle outState) {
        return inner.saveState(outState);
    }

    public WebBackForwardList restoreState(Bundle inState) {
        return inner.restoreState(inState);
    }

    public void clearCache(boolean includeDiskFiles) {
        inner.clearCache(includeDiskFiles);
    }

    public void clearHistory() {
        inner.clearHistory();
    }

    public void destroy() {
        inner.destroy();
    }

    @Override
    public void scrollBy(int x, int y) {
        inner.scrollBy(x, y);
    }

    @Override
    public void setOnLongClickListener(final OnLongClickListener l) {
        super.setOnLongClickListener(l);
        inner.setOnLongClickListener(l == null ? null : new OnLongClickListener() {
            @Override
            public boolean onLongClick(android.view.View v) {
                return l.onLongClick(WebView.this);
            }
        });
    }

    public static class HitTestResult {
        public static final int UNKNOWN_TYPE = android.webkit.WebView.HitTestResult.UNKNOWN_TYPE;
        public static final int IMAGE_TYPE = android.webkit.WebView.HitTestResult.IMAGE_TYPE;
        public static final int SRC_IMAGE_ANCHOR_TYPE = android.webkit.WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE;
        private final int type;
        private final String extra;

        HitTestResult(int type, String extra) {
            this.type = type;
            this.extra = extra;
        }

        public int getType() {
            return type;
        }

        public String getExtra() {
            return extra;
        }
    }
}
