/*
 * Builds on ErrorToastListener. On success it adds a toast of the server's message and a refresh.
 * For an error code the base class does not take, it adds a fallback toast. Both callbacks return
 * true.
 */
package com.oa.eastfirst.activity;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.widget.Toast;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.callback.ErrorToastListener;
import com.oa.eastfirst.entity.Common;
import com.oa.eastfirst.ui.widget.CustomToast;

/**
 * Result of binding a platform account (the account screen, the make-money page's WeChat): the
 * server's message, then the screen's refresh, so that it shows the account as bound.
 */
class AccountBindListener extends ErrorToastListener {
    final Activity activity;
    final Runnable refresh;

    AccountBindListener(Activity activity, Dialog dialog, Runnable refresh) {
        super(activity, dialog);
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public boolean onData(Object data) {
        // The base class handles the reply first; the toast and refresh follow.
        super.onData(data);
        Common result = (Common) data;
        // An empty or missing message shows no toast, but the refresh still runs.
        if (!TextUtils.isEmpty(result.getMessage())) {
            CustomToast.showToast(activity, result.getMessage(), Toast.LENGTH_SHORT);
        }
        refresh.run();
        return true;
    }

    @Override
    public boolean onErrorCode(int code) {
        onStart2();
        // When the base class returns false for the code, the generic auth_error2 toast is shown.
        if (!super.onErrorCode(code)) {
            CustomToast.showToast(activity, activity.getString(R.string.auth_error2), Toast.LENGTH_SHORT);
        }
        return true;
    }
}
