/*
 * Shows short toasts through one instance, made on the first getInstance call and returned after
 * that; BaseApplication's context is used, so callers pass none.
 */
package com.telsanix.main.utils;

import android.widget.Toast;

import com.obdato.jianpu.manager.BaseApplication;

/**
 * Short toasts on the application context.
 */
public class ToastUtils {
    private static ToastUtils instance;

    public static ToastUtils getInstance() {
        if (instance == null) {
            instance = new ToastUtils();
        }
        return instance;
    }

    public void showToast(String msg) {
        Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
