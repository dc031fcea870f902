/*
 * On click shows the shared loading dialog, created on first use, and then starts WeChat
 * authorisation through LoginActivity.authorize; unlike the QQ listener the dialog appears before
 * authorising begins.
 */
package com.oa.eastfirst.activity;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.oa.eastfirst.ui.widget.LoadingProgressDialog;

class WechatLoginListener implements android.view.View.OnClickListener {
	final LoginActivity activity;

	WechatLoginListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.loadingDialog == null) {
            activity.loadingDialog = LoadingProgressDialog.create(activity);
        }
        activity.loadingDialog.show();

		Platform plat = ShareSDK.getPlatform(Wechat.NAME);
		activity.authorize(plat);
			
	}
}
