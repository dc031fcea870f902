/*
 * Cancel button of the update dialog. While UpdateChecker.isChecking is set, it finishes the
 * hosting activity, so the context must then be an Activity; otherwise it only dismisses the
 * dialog. Either way it records isActiveCancel as true.
 */
package com.oa.eastfirst.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.miraria.mobiletool.Setting;

final class CancelUpdateListener implements DialogInterface.OnClickListener {

    final Context context;

    CancelUpdateListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(UpdateChecker.isChecking){
            ((Activity)context).finish();
        }else {
            dialog.dismiss();
        }
        Setting.setBoolean(context,"isActiveCancel", true);
    }

}
