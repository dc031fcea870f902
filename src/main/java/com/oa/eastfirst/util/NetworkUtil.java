/*
 * Reports whether the active network is connected; the two other methods are aliases of
 * isNetworkConnected.
 */
package com.oa.eastfirst.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the device has a usable network connection.
 */
public class NetworkUtil {
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as no connection rather than an error.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the result is null and the answer is false. A network that is
        // present but not yet connected also gives false.
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isEnabled(Context context) {
        return isNetworkConnected(context);
    }
}
