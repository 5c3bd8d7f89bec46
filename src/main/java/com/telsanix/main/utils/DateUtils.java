/*
 * Both public methods pass the text and a pattern to format, which parses, scales and formats it
 * in the default time zone.
 */
package com.telsanix.main.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats a time in seconds since 1970, given as text.
 */
public class DateUtils {
    /**
     * As "2023/11/15".
     */
    public static String timeslashData(String time) {
        return format(time, "yyyy/MM/dd");
    }

    /**
     * As "2023-11-15".
     */
    public static String timedate(String time) {
        return format(time, "yyyy-MM-dd");
    }

    private static String format(String time, String pattern) {
        // Seconds times 1000 gives milliseconds, so "86400" is one day after 1970; non-numeric or
        // null text throws from parseLong.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(time) * 1000L));
    }
}
