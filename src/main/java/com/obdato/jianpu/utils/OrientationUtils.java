/*
 * Requests portrait or landscape for an activity and reports its orientation as 1 or 0.
 */
package com.obdato.jianpu.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

/**
 * Turns a screen and tells its orientation: 1 landscape, 0 portrait.
 */
public class OrientationUtils {
    public static void setPortrait(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public static void setLandSpace(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * A fixed request answers directly; any other requested value, such as unspecified, falls back
     * to the current configuration.
     */
    public static int getLandOrPortrait(Activity activity) {
        int requested = activity.getRequestedOrientation();
        if (requested == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            return 1;
        }
        if (requested == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            return 0;
        }
        // Any configuration other than landscape, including undefined or square, counts as
        // portrait (0).
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 1 : 0;
    }
}
