/*
 * Declares two view callbacks: one with a failure text and one for success.
 */
package com.obdato.jianpu.mvp.views.activity;

public interface IEditJpActivityViews {
    void onFiled(String content);

    void onSuccess();
}
