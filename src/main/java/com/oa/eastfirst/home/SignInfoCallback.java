/*
 * Handles the reply to SignView's sign-info request. It caches the raw response so loadSignInfo
 * can show it before the next reply arrives, then applies it to the view. Once today's sign-in is
 * confirmed, it records the current time under a per-user key, and it always closes the loading
 * dialog at the end.
 */
package com.oa.eastfirst.home;

import com.ds.greenbrowser.R;
import com.miraria.mobiletool.NetworkHelper;
import com.miraria.mobiletool.Setting;
import com.miraria.mobiletool.ToastUtil;
import com.oa.eastfirst.account.UserSession;
import com.oa.eastfirst.util.UiUtils;

class SignInfoCallback implements NetworkHelper.RequestCallback<String> {
    final SignView out;
    final boolean disMsg;

    SignInfoCallback(SignView out, boolean disMsg) {
        this.out = out;
        this.disMsg = disMsg;
    }

    @Override
    public void onStart(String url) {

    }

    @Override
    public void onSuccess(String data, String url) {
        Setting.putString(out.context, "config_signinfos", data);
        out.applySignInfo(data, disMsg);
        // signInfo is what applySignInfo just parsed. If parsing failed it is null, and no
        // timestamp is written.
        if (out.signInfo != null && out.signInfo.getIsSignToday() == 1) {
            Setting.putString(UiUtils.getAppContext(), "sign_" + UserSession.getUserName(out.context), "" + System.currentTimeMillis());
        }
    }

    @Override
    public void onError(NetworkHelper.ErrorType code, String url, String data) {
        ToastUtil.showCenterToast(out.context, out.context.getString(R.string.net_error));
    }

    @Override
    public void onEnd(String url) {
        // Runs whether the request succeeded or not. On the success path of sign(), this is where
        // the dialog opened there is closed.
        if (out.loadingDialog != null && out.loadingDialog.isShowing()) {
            out.loadingDialog.dismiss();
        }
    }
}
