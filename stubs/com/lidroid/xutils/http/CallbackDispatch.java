// Part of the stand-in for the xUtils 2 HTTP library, which no registry serves: delivers one
// event of a transfer to the app's RequestCallBack on the main thread, as xUtils does.
package com.lidroid.xutils.http;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;

final class CallbackDispatch<T> implements Runnable {
    static final int START = 0;
    static final int LOADING = 1;
    static final int SUCCESS = 2;
    static final int FAILURE = 3;
    static final int CANCELLED = 4;

    private final RequestCallBack<T> callback;
    private final int event;
    private long total;
    private long current;
    private ResponseInfo<T> info;
    private HttpException error;
    private String msg;

    CallbackDispatch(RequestCallBack<T> callback, int event) {
        this.callback = callback;
        this.event = event;
    }

    CallbackDispatch(RequestCallBack<T> callback, int event, long total, long current) {
        this(callback, event);
        this.total = total;
        this.current = current;
    }

    CallbackDispatch(RequestCallBack<T> callback, ResponseInfo<T> info) {
        this(callback, SUCCESS);
        this.info = info;
    }

    CallbackDispatch(RequestCallBack<T> callback, HttpException error, String msg) {
        this(callback, FAILURE);
        this.error = error;
        this.msg = msg;
    }

    @Override
    public void run() {
        switch (event) {
            case START:
                callback.onStart();
                break;
            case LOADING:
                // The upload flag is always false in this stub, while xUtils passes true for
                // progress on a request body being sent.
                callback.onLoading(total, current, false);
                break;
            case SUCCESS:
                callback.onSuccess(info);
                break;
            case FAILURE:
                callback.onFailure(error, msg);
                break;
            default:
                callback.onCancelled();
                break;
        }
    }
}
