/*
 * Builds a form of phone, password and type and posts it to one URL. The two branches differ only
 * in the reply class given to AccountRequestCallback.
 */
package com.oa.eastfirst.account;

import android.content.Context;

import com.miraria.mobiletool.NetworkHelper;
import com.oa.eastfirst.callback.ErrorToastListener;
import com.oa.eastfirst.entity.Common;
import com.oa.eastfirst.entity.UserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Sets the password of a phone whose SMS code was verified just before. Type 1 registers the
 * phone as a new account and signs it in, so the reply is that user; any other type resets the
 * password of an existing account and the reply is a Common. Error 1: no such account; error 2:
 * the phone's code was not verified.
 */
public class PhoneAccount {
    static final String URL = "https://api.service.example/auth/setPassword";

    public void submit(Context context, String phone, String password, int type, ErrorToastListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        params.put("password", password);
        params.put("type", String.valueOf(type));
        // Type 1 reads the reply as UserInfo, which AccountRequestCallback saves as the signed-in
        // session. Any other type, such as 2, reads a Common and leaves the session as it is.
        if (type == 1) {
            NetworkHelper.ajaxRequestWithLog(context, URL, params, String.class, false, true,
                    new AccountRequestCallback<UserInfo>(context, UserInfo.class, listener));
        } else {
            NetworkHelper.ajaxRequestWithLog(context, URL, params, String.class, false, true,
                    new AccountRequestCallback<Common>(context, Common.class, listener));
        }
    }
}
