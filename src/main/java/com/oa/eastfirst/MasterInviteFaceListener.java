/*
 * Starts a face-to-face invite share through TopNewsOpener on click, then records the
 * inviteshare_face analytics event.
 */
package com.oa.eastfirst;

import android.view.View;

import com.oa.eastfirst.util.TopNewsOpener;
import com.umeng.analytics.MobclickAgent;

class MasterInviteFaceListener implements View.OnClickListener {
    final MasterActivity activity;

    MasterInviteFaceListener(MasterActivity masterActivity) {
        this.activity = masterActivity;
    }

    @Override
    public void onClick(View view) {
        TopNewsOpener.shareFaceToFace(activity);
        MobclickAgent.onEvent(activity, "inviteshare_face");
    }
}
