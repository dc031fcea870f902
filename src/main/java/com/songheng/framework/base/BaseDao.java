/*
 * Gives every data-access subclass a debug log whose tag is that subclass's simple name.
 */
package com.songheng.framework.base;

import android.util.Log;

/**
 * Base of the app's data-access classes: a log tagged with the concrete DAO's name.
 */
public class BaseDao {

    protected void log(String message) {
        Log.d(getClass().getSimpleName(), message);
    }
}
