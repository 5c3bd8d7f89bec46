package com.obdato.jianpu.interfaces;

/**
 * Progress of a page or file load.
 */
public interface HttpDownLoadListener {
    void onStartLoad();

    void onSuccess(String response);

    void onFailed();
}
