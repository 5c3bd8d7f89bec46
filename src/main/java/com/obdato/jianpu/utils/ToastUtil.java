package com.obdato.jianpu.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Long toasts; the caller shows them.
 */
public class ToastUtil {
    public static Toast getlongToast(Context context, String msg) {
        return Toast.makeText(context, msg, Toast.LENGTH_LONG);
    }
}
