/*
 * Starts an invite share to WeChat Moments through TopNewsOpener on click, then records the
 * inviteshare_wechatmoment analytics event.
 */
package com.oa.eastfirst;

import android.view.View;

import com.oa.eastfirst.util.TopNewsOpener;
import com.umeng.analytics.MobclickAgent;

class MasterInviteMomentListener implements View.OnClickListener {
    final MasterActivity activity;

    MasterInviteMomentListener(MasterActivity masterActivity) {
        this.activity = masterActivity;
    }

    @Override
    public void onClick(View view) {
        TopNewsOpener.shareToWechatMoments(activity);
        MobclickAgent.onEvent(activity, "inviteshare_wechatmoment");
    }
}
