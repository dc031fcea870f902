/*
 * Carries one finished request's outcome to the main thread, where it makes the last two of the
 * callback's steps; a null error means success whatever the result is.
 */
package com.miraria.mobiletool;

/**
 * Runs on the main thread: reports the result or the error of one request, then its end.
 */
class AjaxDelivery<T> implements Runnable {
    private final NetworkHelper.RequestCallback<T> callback;
    private final String url;
    private final T result;
    private final NetworkHelper.ErrorType error;
    private final String message;

    AjaxDelivery(NetworkHelper.RequestCallback<T> callback, String url, T result,
                 NetworkHelper.ErrorType error, String message) {
        this.callback = callback;
        this.url = url;
        this.result = result;
        this.error = error;
        this.message = message;
    }

    @Override
    public void run() {
        if (error == null) {
            callback.onSuccess(result, url);
        } else {
            callback.onError(error, message, url);
        }
        // Runs after either branch, so a callback can always undo in onEnd what it began in
        // onStart.
        callback.onEnd(url);
    }
}
