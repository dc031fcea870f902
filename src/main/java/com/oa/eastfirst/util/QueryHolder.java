/*
 * Builds one AQuery lazily on the first request and returns that same instance to every later
 * caller.
 */
package com.oa.eastfirst.util;

import android.content.Context;

import com.androidquery.AQuery;

/**
 * One AQuery on the application context, shared by the adapters that load images with it.
 */
public class QueryHolder {
    private static AQuery query;

    public static synchronized AQuery getQuery(Context context) {
        if (query == null) {
            // Using the application context keeps the shared instance from holding on to the first
            // caller's activity.
            query = new AQuery(context.getApplicationContext());
        }
        return query;
    }
}
