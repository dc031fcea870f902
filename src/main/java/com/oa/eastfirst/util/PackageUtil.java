/*
 * Asks the package manager whether a package is installed, and starts its launcher activity.
 * launch returns false when the package has no launch intent, which covers apps without a launcher
 * entry.
 */
package com.oa.eastfirst.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Installed apps: whether one is there, and starting it.
 */
public class PackageUtil {
    public static boolean isInstalled(Context context, String packageName) {
        // A null or empty name returns false without a lookup.
        if (packageName == null || packageName.length() == 0) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Starts the app's launcher activity; false when it has none. */
    public static boolean launch(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        // The new-task flag lets any Context start the app, including a non-Activity one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
