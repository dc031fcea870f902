/*
 * Passes ShareSDK platform callbacks back to AccountManagementActivity by posting messages to its
 * handler, so the results are handled on that handler's thread. Only callbacks whose action code
 * is 8 are forwarded: cancel posts 2, error posts 3, and completion posts 4 with the platform name
 * and the result map.
 */
package com.oa.eastfirst.activity;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class AccountShareListener implements PlatformActionListener {
    final AccountManagementActivity activity;

    AccountShareListener(AccountManagementActivity context) {
        this.activity = context;
    }

    @Override
    public void onCancel(Platform platform, int action) {
        if (action == 8) {
            this.activity.handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        if (action == 8) {
            // Pass the platform name and its result to the handler
            Message msg = new Message();
            msg.what = 4;
            msg.obj = new Object[]{platform.getName(), res};
            this.activity.handler.sendMessage(msg);
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        if (action == 8) {
            this.activity.handler.sendEmptyMessage(3);
        }
        // The stack trace is printed for every error, whatever its action code.
        t.printStackTrace();
    }
}
