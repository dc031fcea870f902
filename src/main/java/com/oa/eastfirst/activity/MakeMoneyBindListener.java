package com.oa.eastfirst.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.widget.Toast;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.callback.ErrorToastListener;
import com.oa.eastfirst.entity.Common;
import com.oa.eastfirst.ui.widget.CustomToast;

/**
 * Result of binding WeChat from the make-money page: the server's message, then the page again.
 */
class MakeMoneyBindListener extends ErrorToastListener {
    final MakeMoneyActivity activity;

    MakeMoneyBindListener(MakeMoneyActivity activity, Dialog dialog) {
        super(activity, dialog);
        this.activity = activity;
    }

    @Override
    public boolean onData(Object data) {
        super.onData(data);
        Common result = (Common) data;
        if (!TextUtils.isEmpty(result.getMessage())) {
            CustomToast.showToast(activity, result.getMessage(), Toast.LENGTH_SHORT);
        }
        activity.loadInfo();
        return true;
    }

    @Override
    public boolean onErrorCode(int code) {
        onStart2();
        if (!super.onErrorCode(code)) {
            CustomToast.showToast(activity, activity.getString(R.string.auth_error2), Toast.LENGTH_SHORT);
        }
        return true;
    }
}
