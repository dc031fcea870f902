/*
 * Dialog button handler that opens LoginActivity from the captured activity using the slide
 * animations.
 */
package com.oa.eastfirst.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.activity.LoginActivity;

final class LoginClickListener implements android.content.DialogInterface.OnClickListener {
    final Activity activity;

    LoginClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
        // This must follow startActivity so that the animations apply to that transition.
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
