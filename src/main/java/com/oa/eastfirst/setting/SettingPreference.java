/*
 * Stores the font size as an int under key_font_size in a BasePreference named SettingPreference;
 * reads return 1 when nothing is stored.
 */
package com.oa.eastfirst.setting;

import android.content.Context;

import com.songheng.framework.base.BasePreference;

public class SettingPreference extends BasePreference {
    public SettingPreference(Context context) {
        super(context);
        preferenceName = "SettingPreference";
    }

    public int getFontSize() {
        return getInt("key_font_size", 1);
    }

    public void setFontSize(int fontSize) {
        putInt("key_font_size", fontSize);
    }
}
