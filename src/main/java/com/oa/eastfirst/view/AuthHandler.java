/*
 * Turns third-party sign-in results, delivered as Messages, into feedback on the owning
 * BottomBarView. Code 2 means cancelled, 3 failed and 4 succeeded. Cancel and failure close the
 * loading dialog if there is one and show a toast. Success shows a toast, looks up the ShareSDK
 * platform by name and passes that account's id, name and icon, with the platform name, to
 * loginWithSocial.
 */
package com.oa.eastfirst.view;

import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.util.ToastUtils;

/**
 * 第三方登录回调
 */
class AuthHandler extends Handler {
    final BottomBarView topMenu;

    AuthHandler(BottomBarView topMenu) {
        this.topMenu = topMenu;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 2: { //取消登录
                try {
                    // Only the cancel path wraps dismiss in a try, so an exception from the dialog
                    // cannot stop the toast below.
                    if (topMenu.loadingDialog != null) topMenu.loadingDialog.dismiss();
                } catch (Exception e) {
                }
                ToastUtils.showLongToast(topMenu.context, R.string.auth_cancel);
            }
            break;
            case 3: { //登录失败
                if (topMenu.loadingDialog != null) topMenu.loadingDialog.dismiss();
                ToastUtils.showLongToast(topMenu.context, R.string.auth_error);
            }
            break;
            case 4: { // 登录成功
                ToastUtils.showLongToast(topMenu.context, R.string.auth_complete);
                // For success, msg.obj must be an Object[] whose first element is the platform
                // name; any other shape fails with a ClassCastException here.
                final Object[] objs = (Object[]) msg.obj;
                String platform = (String) (objs[0]);
                Platform splatform = ShareSDK.getPlatform(platform);
                // If no platform is found for the name, the success toast has already shown but no
                // login request follows.
                if (splatform != null) {
                    topMenu.loginWithSocial(splatform.getDb().getUserId(), splatform.getDb().getUserName(), splatform.getDb().getUserIcon(), platform);
                }
            }
            break;
        }
    }
}
