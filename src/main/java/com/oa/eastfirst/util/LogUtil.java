/*
 * Writes a caught throwable, with its stack trace, to the error log under one shared tag.
 */
package com.oa.eastfirst.util;

import android.util.Log;

/**
 * Logs exceptions that callers catch and carry on from.
 */
public class LogUtil {
    private static final String TAG = "LogUtil";

    public static void logException(Throwable e) {
        // valueOf turns a null message into the text "null".
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
