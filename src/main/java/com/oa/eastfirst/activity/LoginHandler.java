/*
 * Turns sign-in result messages into feedback for LoginActivity: codes 2 and 3 close the loading
 * dialog and show cancel or error toasts, code 4 shows success and passes the message on, others
 * are ignored.
 */
package com.oa.eastfirst.activity;

import android.os.Handler;
import android.os.Message;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.util.ToastUtils;

class LoginHandler extends Handler {
	final LoginActivity activity;

	LoginHandler(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 2:
			// Any dismiss failure is swallowed so the cancel toast still shows.
			try {
				if (activity.loadingDialog != null) {
					activity.loadingDialog.dismiss();
				}
			} catch (Exception e) {
			}
			ToastUtils.showLongToast(activity, R.string.auth_cancel);
			break;
		case 3:
			if (activity.loadingDialog != null) {
				activity.loadingDialog.dismiss();
			}
			ToastUtils.showLongToast(activity, R.string.auth_error);
			break;
		case 4:
			ToastUtils.showLongToast(activity,
					R.string.auth_complete);
			activity.handleMessage(msg);
			break;
		default:
			break;
		}
	};
}
