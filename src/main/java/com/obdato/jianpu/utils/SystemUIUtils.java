package com.obdato.jianpu.utils;

import android.app.Activity;
import android.view.View;

/**
 * Hides the navigation bar until the user swipes it back.
 */
public class SystemUIUtils {
    public static void hideBottomUIMenu2(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
