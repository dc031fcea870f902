/*
 * Reads and writes strings in a private preferences file of its own and deletes the contents of
 * the app's cache folders; clearAppData empties both.
 */
package com.oa.eastfirst.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

/**
 * Cached strings (such as the ids of news already read) and the clearing of the app's caches.
 * The strings live apart from the settings so that clearing the cache leaves settings alone.
 */
public class CacheUtil {
    private static final String PREFS_NAME = "cache_data";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes the file in the background.
        prefs(context).edit().putString(key, value).apply();
    }

    public static void setString(Context context, String key, String value) {
        // Same as putString.
        putString(context, key, value);
    }

    /** Deletes the files inside dir, descending into folders; dir itself stays. */
    public static void deleteFiles(File dir) {
        // The null check covers getExternalCacheDir, which gives null when external storage is not
        // available.
        if (dir == null || !dir.exists()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Folders are emptied first because File.delete removes only empty folders.
                deleteFiles(file);
            }
            // The result of delete is not checked; a file that cannot be removed simply stays.
            file.delete();
        }
    }

    /** Clears cached files (internal, external and web view caches) and the cached strings. */
    public static void clearAppData(Context context) {
        deleteFiles(context.getCacheDir());
        deleteFiles(context.getExternalCacheDir());
        // getDir gives the app's private folder named app_cache, creating it if it does not exist.
        deleteFiles(context.getDir("cache", Context.MODE_PRIVATE));
        // Only the cache_data preferences are cleared; other preference files are left alone.
        prefs(context).edit().clear().apply();
    }
}
