/*
 * Starts an invite share to QQ through TopNewsOpener on click, then records the inviteshare_qq
 * analytics event.
 */
package com.oa.eastfirst;

import android.view.View;

import com.oa.eastfirst.util.TopNewsOpener;
import com.umeng.analytics.MobclickAgent;

class MasterInviteQqListener implements View.OnClickListener {
    final MasterActivity activity;

    MasterInviteQqListener(MasterActivity masterActivity) {
        this.activity = masterActivity;
    }

    @Override
    public void onClick(View view) {
        TopNewsOpener.shareToQQ(activity);
        MobclickAgent.onEvent(activity, "inviteshare_qq");
    }
}
