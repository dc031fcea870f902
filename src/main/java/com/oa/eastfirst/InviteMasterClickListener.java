/*
 * Starts the master activity over the invite form and slides it in from the right; the form stays
 * open below it.
 */
package com.oa.eastfirst;

import android.content.Intent;
import android.view.View;

import com.ds.greenbrowser.R;

/**
 * The master/apprentice button under the invite form: opens the apprentice screen.
 */
class InviteMasterClickListener implements View.OnClickListener {
    final InviteActivity activity;

    InviteMasterClickListener(InviteActivity inviteActivity) {
        this.activity = inviteActivity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, MasterActivity.class));
        // The transition must be set right after startActivity to apply to it.
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
