// Stand-in for the obfuscated OkHttp request wrapper com.a.a.*, which no registry serves: receives
// OkHttp's answer, lets the callback convert it on OkHttp's thread and hands the outcome to the
// main thread.
package com.a.a;

import java.io.IOException;

import android.os.Handler;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class ResponseDelivery<T> implements Callback {
    private final Handler mainHandler;
    private final com.a.a.c.a_2<T> callback;

    ResponseDelivery(Handler mainHandler, com.a.a.c.a_2<T> callback) {
        this.mainHandler = mainHandler;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        mainHandler.post(new ResultRunnable<T>(callback, new com.a.a.i.d<T>(null, e), false));
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            T body = callback.a(response);
            mainHandler.post(new ResultRunnable<T>(callback, new com.a.a.i.d<T>(body, null), true));
        } catch (Throwable t) {
            mainHandler.post(new ResultRunnable<T>(callback, new com.a.a.i.d<T>(null, t), false));
        } finally {
            response.close();
        }
    }
}
