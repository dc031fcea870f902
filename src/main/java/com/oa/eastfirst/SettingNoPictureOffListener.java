/*
 * On click, stores 1 under new_nopicture_toggle, then refreshes the toggle view and closes the
 * no-picture dialog.
 */
package com.oa.eastfirst;

import android.view.View;

import com.oa.eastfirst.util.PrefsUtil;
import com.oa.eastfirst.util.UiUtils;

class SettingNoPictureOffListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingNoPictureOffListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onClick(View view) {
        PrefsUtil.setInt(UiUtils.getAppContext(), "new_nopicture_toggle", 1);
        activity.updateNoPictureToggle();
        activity.noPictureDialog.dismiss();
    }
}
