/*
 * Posts the phone and the type unchanged to the code-sending URL. The reply is read as Common, and
 * any error number reaches the listener through AccountRequestCallback.
 */
package com.oa.eastfirst.account;

import android.content.Context;

import com.miraria.mobiletool.NetworkHelper;
import com.oa.eastfirst.callback.ErrorToastListener;
import com.oa.eastfirst.entity.Common;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the sign-in service to text a verification code to a phone, for the purpose given by type
 * (register, forgotten password, binding). Error 3: a code was sent to that phone a moment ago.
 */
public class SmsCodeSender {
    static final String URL = "https://api.service.example/auth/sendCode";

    public void sendCode(Context context, String phone, String type, ErrorToastListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        // The type goes out as the caller's string, unlike the int types that the other account
        // calls convert.
        params.put("type", type);
        NetworkHelper.ajaxRequestWithLog(context, URL, params, String.class, false, true,
                new AccountRequestCallback<Common>(context, Common.class, listener));
    }
}
