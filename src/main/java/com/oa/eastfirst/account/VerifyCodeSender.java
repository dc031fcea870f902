/*
 * Posts phone, code and type to the verification URL and reads the reply as Common through
 * AccountRequestCallback. A passed check only answers and stores nothing, since only a UserInfo
 * reply is saved as the session.
 */
package com.oa.eastfirst.account;

import android.content.Context;

import com.miraria.mobiletool.NetworkHelper;
import com.oa.eastfirst.callback.ErrorToastListener;
import com.oa.eastfirst.entity.Common;

import java.util.HashMap;
import java.util.Map;

/**
 * Checks the code the user typed against the one texted to the phone. The reply is a Common
 * whose message is shown; error 4 means the phone or the code is wrong.
 */
public class VerifyCodeSender {
    static final String URL = "https://api.service.example/auth/verifyCode";

    public void verifyCode(Context context, String phone, String code, int type, ErrorToastListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        params.put("code", code);
        // The int type is sent as its decimal text, so 1 becomes "1".
        params.put("type", String.valueOf(type));
        NetworkHelper.ajaxRequestWithLog(context, URL, params, String.class, false, true,
                new AccountRequestCallback<Common>(context, Common.class, listener));
    }
}
