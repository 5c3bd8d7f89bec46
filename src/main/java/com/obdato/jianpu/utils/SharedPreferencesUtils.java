/*
 * Stores strings, booleans and ints in the private "jianpu_config" preference file. Each getter
 * returns its default when the key is absent. A key written as one type and read as another makes
 * SharedPreferences throw ClassCastException.
 */
package com.obdato.jianpu.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's settings in one preference file.
 */
public class SharedPreferencesUtils {
    private static final String FILE_NAME = "jianpu_config";

    /**
     * Opens the same named file on every call; Android keeps it cached, so repeated calls are
     * cheap.
     */
    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveStringData(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background; a read right after
        // returns the new value.
        getSp(context).edit().putString(key, value).apply();
    }

    public static String getStringData(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }

    public static void saveBooleanData(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleanData(Context context, String key, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }

    public static void saveIntData(Context context, String key, int value) {
        getSp(context).edit().putInt(key, value).apply();
    }

    public static int getIntData(Context context, String key, int defValue) {
        return getSp(context).getInt(key, defValue);
    }
}
