/*
 * Turns the message codes posted by AccountShareListener into feedback on
 * AccountManagementActivity. On cancel or failure it dismisses the loading dialog if there is one
 * and shows a long toast. On completion it shows a toast and passes the message on to the
 * activity's handleLoginMessage.
 */
package com.oa.eastfirst.activity;

import android.os.Handler;
import android.os.Message;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.util.ToastUtils;

class AuthHandler extends Handler {
    final AccountManagementActivity activity;

    AuthHandler(AccountManagementActivity activity) {
        this.activity = activity;
    }

    // 2: auth cancelled, 3: auth failed, 4: auth completed
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                // Any exception from the dismiss is swallowed here, so the cancel toast is still
                // shown.
                try {
                    if (this.activity.loadingDialog != null) {
                        this.activity.loadingDialog.dismiss();
                    }
                } catch (Exception e) {
                }
                ToastUtils.showLongToast(this.activity, R.string.auth_cancel2);
                return;
            case 3:
                if (this.activity.loadingDialog != null) {
                    this.activity.loadingDialog.dismiss();
                }
                ToastUtils.showLongToast(this.activity, R.string.auth_error2);
                return;
            // This branch leaves the loading dialog alone, and msg.obj still holds the
            // platform-name and result-map array for handleLoginMessage.
            case 4:
                ToastUtils.showLongToast(this.activity, R.string.auth_complete);
                this.activity.handleLoginMessage(msg);
                return;
            default:
                return;
        }
    }
}
