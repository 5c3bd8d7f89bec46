/*
 * Stand-in for the Tencent X5 com.tencent.smtt.sdk.WebSettings: hands each setting on to the
 * platform view's settings; those the platform no longer has are kept as plain values.
 */
package com.tencent.smtt.sdk;

public class WebSettings {
    public static final int LOAD_NO_CACHE = android.webkit.WebSettings.LOAD_NO_CACHE;

    public enum LayoutAlgorithm {NORMAL, SINGLE_COLUMN, NARROW_COLUMNS}

    public enum PluginState {ON, ON_DEMAND, OFF}

    public enum RenderPriority {NORMAL, HIGH, LOW}

    private final android.webkit.WebSettings s;
    PluginState pluginState = PluginState.OFF;
    RenderPriority renderPriority = RenderPriority.NORMAL;
    boolean appCacheEnabled, savePassword;
    String geolocationDatabasePath;

    WebSettings(android.webkit.WebSettings settings) {
        s = settings;
    }

    public void setLayoutAlgorithm(LayoutAlgorithm l) {
        s.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.valueOf(l.name()));
    }

    public void setBlockNetworkImage(boolean b) {
        s.setBlockNetworkImage(b);
    }

    public void setPluginState(PluginState state) {
        pluginState = state;
    }

    public void setUseWideViewPort(boolean b) {
        s.setUseWideViewPort(b);
    }

    public void setLoadWithOverviewMode(boolean b) {
        s.setLoadWithOverviewMode(b);
    }

    public void setSupportZoom(boolean b) {
        s.setSupportZoom(b);
    }

    public void setBuiltInZoomControls(boolean b) {
        s.setBuiltInZoomControls(b);
    }

    public void setDisplayZoomControls(boolean b) {
        s.setDisplayZoomControls(b);
    }

    public void setSavePassword(boolean b) {
        savePassword = b;
    }

    public void setSaveFormData(boolean b) {
        s.setSaveFormData(b);
    }

    public void setNeedInitialFocus(boolean b) {
        s.setNeedInitialFocus(b);
    }

    public boolean supportMultipleWindows() {
        return s.supportMultipleWindows();
    }

    public void setJavaScriptCanOpenWindowsAutomatically(boolean b) {
        s.setJavaScriptCanOpenWindowsAutomatically(b);
    }

    public void setLoadsImagesAutomatically(boolean b) {
        s.setLoadsImagesAutomatically(b);
    }

    public void setCacheMode(int mode) {
        s.setCacheMode(mode);
    }

    public void setRenderPriority(RenderPriority priority) {
        renderPriority = priority;
    }

    public void setAppCacheEnabled(boolean b) {
        appCacheEnabled = b;
    }

    public void setDomStorageEnabled(boolean b) {
        s.setDomStorageEnabled(b);
    }

    public void setDatabaseEnabled(boolean b) {
        s.setDatabaseEnabled(b);
    }

    public void setJavaScriptEnabled(boolean b) {
        s.setJavaScriptEnabled(b);
    }

    public void setAllowFileAccess(boolean b) {
        s.setAllowFileAccess(b);
    }

    public void setAllowUniversalAccessFromFileURLs(boolean b) {
        s.setAllowUniversalAccessFromFileURLs(b);
    }

    public void setGeolocationEnabled(boolean b) {
        s.setGeolocationEnabled(b);
    }

    public void setGeolocationDatabasePath(String path) {
        geolocationDatabasePath = path;
    }
}
