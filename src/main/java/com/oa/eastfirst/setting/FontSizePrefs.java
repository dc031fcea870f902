/*
 * Reads and writes the font-size setting through a new SettingPreference, built from the stored
 * context on every call.
 */
package com.oa.eastfirst.setting;

import android.content.Context;

public class FontSizePrefs {
    private Context context;

    public FontSizePrefs(Context context) {
        this.context = context;
    }

    public SettingPreference getPreference() {
        return new SettingPreference(context);
    }

    public void setFontSize(int fontSize) {
        getPreference().setFontSize(fontSize);
    }

    public int getFontSize() {
        return getPreference().getFontSize();
    }
}
