/*
 * Reads the display size from the application context's metrics and converts dp to rounded pixels.
 */
package com.obdato.jianpu.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import com.obdato.jianpu.manager.BaseApplication;

/**
 * Screen size in pixels and dp conversion.
 */
public class ScreenSizeUtils {
    /**
     * {width, height} in pixels.
     */
    public static int[] getScreenSize() {
        DisplayMetrics dm = BaseApplication.getContext().getResources().getDisplayMetrics();
        // Current metrics, so after a rotation width and height swap.
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static int dpToPx(Context context, int dp) {
        // Adding 0.5 before the cast rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5 =
        // 28.0, so 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
