/*
 * Starts an invite share to WeChat through TopNewsOpener on click, then records the
 * inviteshare_wechat analytics event.
 */
package com.oa.eastfirst;

import android.view.View;

import com.oa.eastfirst.util.TopNewsOpener;
import com.umeng.analytics.MobclickAgent;

class MasterInviteWechatListener implements View.OnClickListener {
    final MasterActivity activity;

    MasterInviteWechatListener(MasterActivity masterActivity) {
        this.activity = masterActivity;
    }

    @Override
    public void onClick(View view) {
        TopNewsOpener.shareToWechat(activity);
        MobclickAgent.onEvent(activity, "inviteshare_wechat");
    }
}
