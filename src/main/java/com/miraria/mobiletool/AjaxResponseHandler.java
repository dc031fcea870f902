/*
 * Receives OkHttp's outcome on a background thread, reads the whole body, then either names one of
 * three error kinds or converts the body. Every path ends in exactly one deliver call, which posts
 * an AjaxDelivery to NetworkHelper's main-thread Handler, so the callback gets one onSuccess or
 * onError followed by onEnd.
 */
package com.miraria.mobiletool;

import android.util.Log;

import com.androidquery.util.XmlDom;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Turns the answer of one NetworkHelper request into the requested type and hands it to the
 * caller's callback on the main thread.
 */
class AjaxResponseHandler<T> implements Callback {
    private final String url;
    private final Class<T> type;
    private final boolean log;
    private final NetworkHelper.RequestCallback<T> callback;

    AjaxResponseHandler(String url, Class<T> type, boolean log, NetworkHelper.RequestCallback<T> callback) {
        this.url = url;
        this.type = type;
        this.log = log;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // String.valueOf turns a null exception message into the text "null" instead of passing
        // null on.
        deliver(null, NetworkHelper.ErrorType.NETWORK, String.valueOf(e.getMessage()));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body;
        try {
            // A missing body is treated as empty text, which for a String request is delivered as
            // "".
            body = response.body() != null ? response.body().string() : "";
        } catch (IOException e) {
            deliver(null, NetworkHelper.ErrorType.NETWORK, String.valueOf(e.getMessage()));
            return;
        } finally {
            // Closing in finally releases the connection whether the read worked or not; the code
            // and body used below are already in memory.
            response.close();
        }
        if (log) {
            Log.d(NetworkHelper.TAG, "answer " + response.code() + " " + url + " " + body);
        }
        // Checked after the body is read and logged, so a failing answer still appears in the log;
        // a 404, for example, is reported as HTTP with the message "HTTP 404".
        if (!response.isSuccessful()) {
            deliver(null, NetworkHelper.ErrorType.HTTP, "HTTP " + response.code());
            return;
        }
        try {
            deliver(convert(body), null, null);
        } catch (Exception e) {
            deliver(null, NetworkHelper.ErrorType.PARSE, String.valueOf(e.getMessage()));
        }
    }

    private T convert(String body) throws Exception {
        // Types are compared by identity, so any other class, subclasses included, reaches the
        // exception, which onResponse reports as PARSE.
        if (type == String.class) {
            return type.cast(body);
        }
        if (type == XmlDom.class) {
            return type.cast(new XmlDom(body));
        }
        throw new IllegalArgumentException("unsupported result type " + type.getName());
    }

    /**
     * Package-private so NetworkHelper can send a malformed URL down the same main-thread path.
     */
    void deliver(T result, NetworkHelper.ErrorType error, String message) {
        NetworkHelper.mainHandler().post(new AjaxDelivery<T>(callback, url, result, error, message));
    }
}
