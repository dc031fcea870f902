/*
 * Handles the reply to the sign request from SignView.sign. It stores the parsed result so
 * applySignInfo can show its message, records the time under the user's key, and then reloads sign
 * info with messages turned on.
 */
package com.oa.eastfirst.home;

import com.ds.greenbrowser.R;
import com.miraria.mobiletool.NetworkHelper;
import com.miraria.mobiletool.Setting;
import com.miraria.mobiletool.ToastUtil;
import com.oa.eastfirst.account.UserSession;
import com.oa.eastfirst.entity.Common;
import com.oa.eastfirst.util.JsonParser;
import com.oa.eastfirst.util.UiUtils;

class SignRequestCallback implements NetworkHelper.RequestCallback<String> {
    final SignView out;

    SignRequestCallback(SignView out) {
        this.out = out;
    }

    @Override
    public void onStart(String url) {

    }

    @Override
    public void onSuccess(String data, String url) {
        out.common = JsonParser.fromJson(Common.class, data);
        Setting.putString(UiUtils.getAppContext(), "sign_" + UserSession.getUserName(out.context), "" + System.currentTimeMillis());
        // The loading dialog stays open here; SignInfoCallback.onEnd closes it after this
        // follow-up request finishes.
        out.loadSignInfo(true);
    }

    @Override
    public void onError(NetworkHelper.ErrorType code, String url, String data) {
        // On failure no follow-up request runs, so the dialog must be closed here.
        if (out.loadingDialog != null && out.loadingDialog.isShowing()) {
            out.loadingDialog.dismiss();
        }
        ToastUtil.showCenterToast(out.context, out.context.getString(R.string.net_error));

    }

    @Override
    public void onEnd(String url) {

    }
}
