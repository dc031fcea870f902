/*
 * Reads each reply twice: first as plain JSON for the success and error numbers, then through
 * JsonParser into the requested class, but only when success is 1. Start and end events are
 * ignored. Transport failures and bodies that are not JSON both end as ERROR_NETWORK.
 */
package com.oa.eastfirst.account;

import android.content.Context;

import com.miraria.mobiletool.NetworkHelper;
import com.oa.eastfirst.callback.ErrorToastListener;
import com.oa.eastfirst.entity.UserInfo;
import com.oa.eastfirst.util.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the sign-in service's reply {success, error, Message, ...} into the listener's calls:
 * success 1 hands the reply, read as the request's type, to onData; otherwise its error number
 * goes to onErrorCode. A reply that is a user means that account is now signed in.
 */
class AccountRequestCallback<T> implements NetworkHelper.RequestCallback<String> {
    private final Context context;
    /**
     * The class JsonParser builds on success; whether it is UserInfo also decides whether the
     * session is stored.
     */
    private final Class<T> type;
    private final ErrorToastListener listener;

    AccountRequestCallback(Context context, Class<T> type, ErrorToastListener listener) {
        this.context = context;
        this.type = type;
        this.listener = listener;
    }

    @Override
    public void onStart(String url) {
    }

    @Override
    public void onSuccess(String body, String url) {
        int success;
        int error;
        try {
            JSONObject reply = new JSONObject(body);
            // A reply with no success field counts as 0, that is, as a failure.
            success = reply.optInt("success", 0);
            // Example: {"success":0} has no error field, so it reports ERROR_NETWORK;
            // {"success":0,"error":2} reports 2.
            error = reply.optInt("error", ErrorToastListener.ERROR_NETWORK);
        } catch (JSONException e) {
            listener.onErrorCode(ErrorToastListener.ERROR_NETWORK);
            return;
        }
        if (success != 1) {
            listener.onErrorCode(error);
            return;
        }
        T data = JsonParser.parse(type, body);
        if (data instanceof UserInfo) {
            // Saved before onData, so the listener already sees the user as signed in.
            UserSession.saveUser(context, (UserInfo) data);
        }
        listener.onData(data);
    }

    @Override
    public void onError(NetworkHelper.ErrorType errorType, String message, String url) {
        // Every transport failure reports the same code, whatever its type or message.
        listener.onErrorCode(ErrorToastListener.ERROR_NETWORK);
    }

    @Override
    public void onEnd(String url) {
    }
}
