/*
 * Reads and writes ints in the preferences file named by preferenceName, in private mode. The file
 * is fetched again on every call, so preferenceName must be set before the first get or put.
 */
package com.songheng.framework.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed access to one SharedPreferences file. Subclasses set preferenceName in their constructor,
 * after super(context), so the file is looked up on each access rather than here.
 */
public class BasePreference {
    protected Context context;
    protected String preferenceName;

    public BasePreference(Context context) {
        // The application context is held, so a preference object never keeps an Activity alive.
        this.context = context.getApplicationContext();
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defValue) {
        return preferences().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        // apply() updates the in-memory values at once and writes the file in the background.
        preferences().edit().putInt(key, value).apply();
    }
}
