/*
 * Returns the stored string preference, falling back to getDefaultValue when the value is missing
 * or empty. The default is the same constant whatever flag is passed.
 */
package com.oa.eastfirst.home;

import android.text.TextUtils;

import com.oa.eastfirst.util.PrefsUtil;
import com.oa.eastfirst.util.UiUtils;

public class ChannelPrefs {
    public ChannelPrefs() {
    }

    public String getStoredValue() {
        String value = PrefsUtil.getString(UiUtils.getAppContext(), "", null);
        return TextUtils.isEmpty(value) ? getDefaultValue(true) : value;
    }

    public String getDefaultValue(boolean top) {
            return "";
    }
}
