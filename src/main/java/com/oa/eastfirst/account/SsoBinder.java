/*
 * Both calls post the signed-in user's token together with the login to bind, each to its own URL,
 * and read the reply as Common. Because the reply is never a UserInfo, the stored session is not
 * changed by it.
 */
package com.oa.eastfirst.account;

import android.content.Context;

import com.miraria.mobiletool.NetworkHelper;
import com.oa.eastfirst.callback.ErrorToastListener;
import com.oa.eastfirst.entity.Common;

import java.util.HashMap;
import java.util.Map;

/**
 * Binds another login to the signed-in account: a verified phone with its password, or a social
 * platform's account. Afterwards either login opens the same account.
 */
public class SsoBinder {
    static final String PHONE_URL = "https://api.service.example/auth/bindPhone";
    static final String PLATFORM_URL = "https://api.service.example/auth/bindPlatform";

    public void bindSso(Context context, String phone, String password, int type, ErrorToastListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        // The token names the account that receives the binding. It is read at call time, so with
        // nobody signed in it is null.
        params.put("token", UserSession.getUserToken(context));
        params.put("phone", phone);
        params.put("password", password);
        params.put("type", String.valueOf(type));
        NetworkHelper.ajaxRequestWithLog(context, PHONE_URL, params, String.class, false, true,
                new AccountRequestCallback<Common>(context, Common.class, listener));
    }

    public void bindPlatform(Context context, String platform, String openId, ErrorToastListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", UserSession.getUserToken(context));
        params.put("platform", platform);
        // open_id is the platform's own id for the user, taken from its authorization, as
        // handleLoginMessage does with getDb().getUserId().
        params.put("open_id", openId);
        NetworkHelper.ajaxRequestWithLog(context, PLATFORM_URL, params, String.class, false, true,
                new AccountRequestCallback<Common>(context, Common.class, listener));
    }
}
