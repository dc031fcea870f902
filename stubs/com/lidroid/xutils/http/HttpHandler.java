// Stand-in for the xUtils 2 HTTP library's com.lidroid.xutils.http.HttpHandler, which no registry
// serves: the handle of one running download, done by OkHttp. Pausing stops the transfer and keeps
// the partial file; resuming continues it with a Range request.
package com.lidroid.xutils.http;

import java.io.File;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class HttpHandler<T> {
    private final OkHttpClient client;
    private final String url;
    final File target;
    final boolean autoResume;
    final boolean autoRename;
    private final RequestCallBack<T> callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile Call call;
    private volatile boolean paused;
    private volatile boolean cancelled;
    private volatile boolean running;
    private volatile boolean succeeded;

    public HttpHandler(OkHttpClient client, String url, File target, boolean autoResume, boolean autoRename,
            RequestCallBack<T> callback) {
        this.client = client;
        this.url = url;
        this.target = target;
        this.autoResume = autoResume;
        this.autoRename = autoRename;
        this.callback = callback;
    }

    /** Sends the request, asking only for the missing tail of a partly downloaded file. */
    public synchronized void start() {
        paused = false;
        cancelled = false;
        running = true;
        Request.Builder builder = new Request.Builder().url(url);
        if (autoResume && target.isFile() && target.length() > 0) {
            builder.header("Range", "bytes=" + target.length() + "-");
        }
        post(new CallbackDispatch<T>(callback, CallbackDispatch.START));
        call = client.newCall(builder.build());
        call.enqueue(new DownloadCallback<T>(this));
    }

    public boolean supportPause() {
        return true;
    }

    public boolean supportResume() {
        return true;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public synchronized void pause() {
        paused = true;
        stopCall();
    }

    /** Continues a paused, failed or cancelled download where its file ends. */
    public synchronized void resume() {
        if (!succeeded && (paused || !running)) {
            start();
        }
    }

    public synchronized void cancel() {
        cancelled = true;
        stopCall();
    }

    private void stopCall() {
        if (call != null) {
            call.cancel();
        }
    }

    // A call replaced by a later start() counts as stopped, so two transfers never write at once.
    boolean isStopped(Call current) {
        return paused || cancelled || current != call;
    }

    /** Called when the transfer of call has ended, whatever the outcome. */
    void ended(Call current, boolean success) {
        if (current == call) {
            running = false;
            succeeded = success;
        }
    }

    void notifyLoading(long total, long current) {
        post(new CallbackDispatch<T>(callback, CallbackDispatch.LOADING, total, current));
    }

    @SuppressWarnings("unchecked")
    void notifySuccess(File file, int statusCode) {
        post(new CallbackDispatch<T>(callback, new ResponseInfo<T>((T) file, statusCode)));
    }

    void notifyFailure(HttpException error, String msg) {
        post(new CallbackDispatch<T>(callback, error, msg));
    }

    void notifyStopped() {
        if (cancelled) {
            post(new CallbackDispatch<T>(callback, CallbackDispatch.CANCELLED));
        }
    }

    private void post(Runnable runnable) {
        if (callback != null) {
            mainHandler.post(runnable);
        }
    }
}
