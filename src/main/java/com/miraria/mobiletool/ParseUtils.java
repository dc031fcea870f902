/*
 * Static helpers with no state; each catches everything its parse can throw, including the
 * NullPointerException of calling trim on null.
 */
package com.miraria.mobiletool;

import android.text.TextUtils;

/**
 * Lenient conversions of stored or received text: a missing or malformed value gives the type's
 * zero (false, 0, "") instead of an exception.
 */
public class ParseUtils {

    public static boolean parseBoolean(Object value) {
        // Only the word true counts, in any case and with surrounding spaces: " TRUE " gives true,
        // while "1" and "yes" give false.
        return value != null && "true".equalsIgnoreCase(value.toString().trim());
    }

    public static int parseInt(String value) {
        try {
            // Out-of-range text fails like bad text: "3000000000" gives 0, as do null and "abc",
            // while " 42 " gives 42.
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static long parseLong(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            return 0L;
        }
    }

    public static long toLong(String value) {
        return parseLong(value);
    }

    public static float parseFloat(String value) {
        try {
            return Float.parseFloat(value.trim());
        } catch (Exception e) {
            return 0f;
        }
    }

    /** True for null, empty or whitespace-only text. */
    public static boolean isBlank(String value) {
        return value == null || TextUtils.isEmpty(value.trim());
    }

    public static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }
}
