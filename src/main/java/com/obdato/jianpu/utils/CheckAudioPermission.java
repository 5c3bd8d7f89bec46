/*
 * Works for any permission string passed in. Returns true only when ContextCompat reports
 * PERMISSION_GRANTED for this app.
 */
package com.obdato.jianpu.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Whether a permission is granted.
 */
public class CheckAudioPermission {
    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
