/*
 * Converts objects to JSON and back with one shared Gson instance using default settings. Gson
 * instances are thread-safe, so sharing one is fine.
 */
package com.obdato.jianpu.utils;

import com.google.gson.Gson;

public class GsonUtil {
    private static final Gson gson = new Gson();

    public static String beanToString(Object object) {
        return gson.toJson(object);
    }

    public static <T> T stringToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}
