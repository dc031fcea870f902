// Stand-in for the obfuscated OkHttp request wrapper com.a.a.*, which no registry serves: calls the
// callback's success or error method on the main thread.
package com.a.a;

final class ResultRunnable<T> implements Runnable {
    private final com.a.a.c.a_2<T> callback;
    private final com.a.a.i.d<T> result;
    private final boolean success;

    ResultRunnable(com.a.a.c.a_2<T> callback, com.a.a.i.d<T> result, boolean success) {
        this.callback = callback;
        this.result = result;
        this.success = success;
    }

    @Override
    public void run() {
        if (success) {
            callback.c(result);
        } else {
            callback.b(result);
        }
    }
}
