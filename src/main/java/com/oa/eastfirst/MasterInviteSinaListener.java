/*
 * Starts an invite share to Sina through TopNewsOpener on click, then records the inviteshare_sina
 * analytics event.
 */
package com.oa.eastfirst;

import android.view.View;

import com.oa.eastfirst.util.TopNewsOpener;
import com.umeng.analytics.MobclickAgent;

class MasterInviteSinaListener implements View.OnClickListener {
    final MasterActivity activity;

    MasterInviteSinaListener(MasterActivity masterActivity) {
        this.activity = masterActivity;
    }

    @Override
    public void onClick(View view) {
        TopNewsOpener.shareToSina(activity);
        MobclickAgent.onEvent(activity, "inviteshare_sina");
    }
}
