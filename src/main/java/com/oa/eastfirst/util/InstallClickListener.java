/*
 * Install button of the update dialog. It clears the isActiveCancel flag that the cancel button
 * sets, then passes the url to UpdateChecker.installApk without dismissing the dialog.
 */
package com.oa.eastfirst.util;

import android.content.Context;
import android.content.DialogInterface;

import com.miraria.mobiletool.Setting;

final class InstallClickListener implements DialogInterface.OnClickListener {

    final Context context;
    final String url;

    InstallClickListener(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Setting.setBoolean(context,"isActiveCancel", false);
        UpdateChecker.installApk(context, url);
    }
}
