/*
 * Starts the version check on click, passing the settings activity in as the context.
 */
package com.oa.eastfirst;

import android.view.View;

class SettingClickListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onClick(View view) {
        activity.checkVersion(activity);
    }
}
