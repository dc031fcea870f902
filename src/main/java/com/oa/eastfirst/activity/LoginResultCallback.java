/*
 * Carries the reply to one login request back to LoginActivity.onLoginResult, together with the
 * nickname and avatar chosen when the request was made: the phone number and no avatar for a phone
 * login, and the platform profile for a social login.
 */
package com.oa.eastfirst.activity;

import com.oa.eastfirst.entity.LoginData;
import com.oa.eastfirst.net.ResultCallback;

/**
 * Reply of the sign-in service to a phone or social login, on the main thread.
 */
class LoginResultCallback implements ResultCallback<LoginData> {
    final LoginActivity activity;
    final String nickName;
    final String avatar;

    LoginResultCallback(LoginActivity activity, String nickName, String avatar) {
        this.activity = activity;
        this.nickName = nickName;
        this.avatar = avatar;
    }

    @Override
    public void onSuccess(LoginData loginData) {
        activity.onLoginResult(loginData, nickName, avatar);
    }

    @Override
    public void onError(Throwable e) {
        // A failed request is passed on as a null reply, which onLoginResult shows as a network
        // error.
        activity.onLoginResult(null, nickName, avatar);
    }
}
