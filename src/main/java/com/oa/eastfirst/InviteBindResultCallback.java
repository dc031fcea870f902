/*
 * Parses the commit reply into a Common object and acts on its success flag. A value of 1 posts a
 * task event, sets RESULT_OK and finishes. Any other value leaves the form open for another try.
 * Unparsable replies and transport errors show the same network error toast.
 */
package com.oa.eastfirst;

import android.app.Activity;

import com.ds.greenbrowser.R;
import com.miraria.mobiletool.NetworkHelper;
import com.miraria.mobiletool.ToastUtil;
import com.oa.eastfirst.entity.Common;
import com.oa.eastfirst.util.JsonParser;

import org.greenrobot.eventbus.EventBus;

/**
 * Reply to a committed invite code. The server's message is shown either way; on success the
 * task centre is told that the invite-code task is done and the form closes.
 */
class InviteBindResultCallback implements NetworkHelper.RequestCallback<String> {
    final InviteActivity activity;

    InviteBindResultCallback(InviteActivity inviteActivity) {
        this.activity = inviteActivity;
    }

    @Override
    public void onStart(String url) {
    }

    @Override
    public void onSuccess(String response, String url) {
        Common common = JsonParser.parse(Common.class, response);
        if (common == null) {
            ToastUtil.showCenterToast(activity, activity.getString(R.string.net_error));
            return;
        }
        // The toast is shown before finishing, so it stays on screen after the form closes.
        ToastUtil.showCenterToast(activity, common.getMessage());
        if (common.getSuccess() == 1) {
            // TaskActivity takes this code off its list (it subscribes to the task codes).
            EventBus.getDefault().post("new_VerificatioCode");
            // RESULT_OK reaches the caller only if it started this form for a result.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @Override
    public void onError(NetworkHelper.ErrorType type, String message, String url) {
        ToastUtil.showCenterToast(activity, activity.getString(R.string.net_error));
    }

    @Override
    public void onEnd(String url) {
    }
}
