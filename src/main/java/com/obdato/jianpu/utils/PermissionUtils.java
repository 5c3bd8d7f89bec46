/*
 * Checks two storage permissions for one activity, held in a static field, and asks only for those
 * not granted. The constructor must run before needPermission, because needPermission reads that
 * static field. Each new instance replaces the activity for every later caller.
 */
package com.obdato.jianpu.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the given screen for the storage permissions it lacks; the answer comes to its
 * onRequestPermissionsResult with the request code.
 */
public class PermissionUtils {
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Static, so the last constructed PermissionUtils decides which activity is checked and asked.
     */
    private static Activity activity;

    public PermissionUtils(Activity activity) {
        PermissionUtils.activity = activity;
    }

    public static void needPermission(int requestCode) {
        List<String> lack = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                lack.add(permission);
            }
        }
        // When both permissions are already granted, nothing is requested and no result callback
        // arrives.
        if (!lack.isEmpty()) {
            // The request code comes back unchanged in the activity's result callback, so the
            // caller can tell its requests apart.
            ActivityCompat.requestPermissions(activity, lack.toArray(new String[0]), requestCode);
        }
    }
}
