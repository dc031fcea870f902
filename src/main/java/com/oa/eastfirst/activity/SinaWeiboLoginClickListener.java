/*
 * Starts the Sina Weibo login. The loading dialog is created on the first click and reused after
 * that. It is shown before authorize is called so that it covers the whole authorization.
 */
package com.oa.eastfirst.activity;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.oa.eastfirst.ui.widget.LoadingProgressDialog;

/**
 * Sina Weibo login button click handler
 */
class SinaWeiboLoginClickListener implements View.OnClickListener {

  final LoginActivity loginActivity;

  SinaWeiboLoginClickListener(LoginActivity loginActivity) {
    this.loginActivity = loginActivity;
  }

  @Override
  public void onClick(View v) {
    if (loginActivity.loadingDialog == null) {
      loginActivity.loadingDialog = LoadingProgressDialog.create(loginActivity);
    }
    loginActivity.loadingDialog.show();

    Platform plat = ShareSDK.getPlatform(SinaWeibo.NAME);
    loginActivity.authorize(plat);
  }

}
