/*
 * Delegates to NetworkUtil.isNetworkConnected, so both classes always give the same answer.
 */
package com.oa.eastfirst.util;

import android.content.Context;

/**
 * Network check used by the subscription page; the same test as NetworkUtil.
 */
public class NetWorkHelper {
    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtil.isNetworkConnected(context);
    }
}
