/*
 * Thin typed getters and setters over one private SharedPreferences file named app_settings, which
 * is looked up on every call. Callers choose the keys, and each key must keep a single type.
 * Setters use apply: the disk write is queued, while reads in the same process see the new value
 * at once.
 */
package com.oa.eastfirst.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings (toggles, text size, day/night mode, refresh times) in one preference file,
 * apart from ConfigPrefs' "config" file, which clearing the cache empties.
 */
public class PrefsUtil {
    private static final String PREFS_NAME = "app_settings";

    /**
     * The platform caches preference files by name, so repeated lookups return the same instance.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        // Reading a key that was stored under another type throws ClassCastException.
        return prefs(context).getBoolean(key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void setInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static void setLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void setString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
