/*
 * Stateless static readers over PackageManager and Resources, each taking a Context, for building
 * request values and sizing layouts. isOnline and encrypt only delegate to NetworkUtil and
 * DesEncryptor.
 */
package com.oa.eastfirst.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.util.Log;

/**
 * Version and screen facts that request URLs and layouts need.
 */
public class VersionUtil {
    private static final String TAG = "VersionUtil";

    /** The versionName from the manifest, "" when it cannot be read. */
    public static String getVersionName(Context context) {
        try {
            // This reads the app's own package, so the exception is not expected. A null
            // versionName is also mapped to an empty string.
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "versionName", e);
            return "";
        }
    }

    public static String getVersion(Context context) {
        return getVersionName(context);
    }

    public static int getScreenWidth(Context context) {
        // These are the pixels of the display area that the resources report. That area can be
        // smaller than the physical screen, and it changes with rotation.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /** The system status bar height in pixels, 0 when the system does not define it. */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the platform has no such dimen, which gives 0 here.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Whether a network connection is up; the detail page checks it before loading. */
    public static boolean isOnline(Context context) {
        return NetworkUtil.isNetworkConnected(context);
    }

    /** Passwords go to the server encrypted with the app's DES helper. */
    public static String encrypt(String text) {
        return DesEncryptor.encryptToHex(text);
    }
}
