/*
 * On click starts QQ authorisation through LoginActivity.authorize, then shows the shared loading
 * dialog, creating it on first use; LoginHandler dismisses this same dialog on cancel or error.
 */
package com.oa.eastfirst.activity;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.oa.eastfirst.ui.widget.LoadingProgressDialog;

class QqLoginListener implements android.view.View.OnClickListener {
	final LoginActivity activity;

	QqLoginListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Platform plat = ShareSDK.getPlatform(QQ.NAME);
		activity.authorize(plat);
			
			if (activity.loadingDialog == null) {
				activity.loadingDialog = LoadingProgressDialog.create(activity);
			}
			activity.loadingDialog.show();
	}
}
