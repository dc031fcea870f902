/*
 * Closes the no-picture choice dialog without changing the setting.
 */
package com.oa.eastfirst;

import android.view.View;

class SettingDismissListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingDismissListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onClick(View view) {
        activity.noPictureDialog.dismiss();
    }
}
