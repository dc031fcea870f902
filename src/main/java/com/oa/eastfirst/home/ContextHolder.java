/*
 * Holds the context given to its constructor in a private field.
 */
package com.oa.eastfirst.home;

import android.content.Context;

public class ContextHolder {
    private Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
