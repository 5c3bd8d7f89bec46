/*
 * Hides the navigation bar of an activity's window. The new flags are ORed into the current ones,
 * so flags set elsewhere stay on.
 */
package com.obdato.jianpu.utils;

import android.app.Activity;
import android.view.View;

/**
 * Hides the bottom navigation bar.
 */
public class NavigationBarUtils {
    public static void hideBottomNavigationBar(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // With the non-sticky IMMERSIVE flag, a swipe shows the bar again and clears the hide
        // flag.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }
}
