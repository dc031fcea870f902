/*
 * Offers two things that share no state: network checks through the ConnectivityManager, and
 * requests. A request starts in ajaxRequestWithLog, which calls onStart on the caller's thread,
 * builds the OkHttp request and enqueues it on one shared client. AjaxResponseHandler then posts
 * the outcome through the single main-thread Handler, so onSuccess or onError and onEnd always run
 * on the main thread.
 */
package com.miraria.mobiletool;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Asynchronous HTTP requests whose callbacks run on the main thread, and the state of the
 * device's network.
 */
public class NetworkHelper {
    static final String TAG = "NetworkHelper";

    /**
     * True while the device is online through a connection that is not mobile data (Wi-Fi,
     * Ethernet), where images and downloads may load without asking.
     */
    public static boolean mobileNetworkOk = false;

    private static OkHttpClient client;
    private static Handler mainHandler;

    /** Steps of one request, in this order: onStart, then onSuccess or onError, then onEnd. */
    public interface RequestCallback<T> {
        void onStart(String url);

        void onSuccess(T result, String url);

        void onError(ErrorType type, String message, String url);

        void onEnd(String url);
    }

    public enum ErrorType {
        /** No answer: bad URL, no connection, timeout. */
        NETWORK,
        /** The server answered with a status other than 2xx. */
        HTTP,
        /** The body could not be turned into the requested type. */
        PARSE
    }

    private static NetworkInfo activeNetwork(Context context) {
        // The system service is looked up through the application context; a missing manager is
        // treated like having no active network.
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static void updateNetworkState(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A connected Wi-Fi network gives true, connected mobile data gives false, and no active
        // network or one still connecting gives false.
        mobileNetworkOk = info != null && info.isConnected()
                && info.getType() != ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * The network type is ignored here, so mobile data counts as online.
     */
    public static boolean isNetworkOk(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isMobileNetworkOk(Context context) {
        updateNetworkState(context);
        return mobileNetworkOk;
    }

    /**
     * ajaxRequestWithLog with logging off.
     */
    public static <T> void ajaxRequest(Context context, String url, Map<String, ?> params, Class<T> type,
                                       boolean useCache, RequestCallback<T> callback) {
        ajaxRequestWithLog(context, url, params, type, useCache, false, callback);
    }

    /**
     * GET when params is null, else a form POST of params. type is String (the body) or
     * XmlDom (the parsed body). useCache false asks caches on the way not to answer; log writes
     * the request and its answer to the log.
     */
    public static <T> void ajaxRequestWithLog(Context context, String url, Map<String, ?> params, Class<T> type,
                                              boolean useCache, boolean log, RequestCallback<T> callback) {
        // Runs synchronously before anything can fail, so even a malformed URL is seen as onStart,
        // then onError and onEnd.
        callback.onStart(url);
        AjaxResponseHandler<T> handler = new AjaxResponseHandler<T>(url, type, log, callback);
        Request request;
        try {
            Request.Builder builder = new Request.Builder().url(url);
            if (!useCache) {
                // Only added when the cache is unwanted; with useCache true the request carries no
                // cache header at all.
                builder.header("Cache-Control", "no-cache");
            }
            // Any non-null map, even an empty one, makes the request a POST; each value is sent as
            // its String.valueOf text, so a null value arrives as "null".
            if (params != null) {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, ?> entry : params.entrySet()) {
                    form.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
                builder.post(form.build());
            }
            request = builder.build();
        } catch (IllegalArgumentException e) {
            // A malformed URL never reaches the network; it is reported like a failed request.
            handler.deliver(null, ErrorType.NETWORK, String.valueOf(e.getMessage()));
            // Skips the enqueue; the delivered error still ends with onEnd on the main thread.
            return;
        }
        if (log) {
            Log.d(TAG, "request " + url + (params != null ? " " + params : ""));
        }
        // enqueue returns at once and runs the call on OkHttp's own threads; the answer reaches
        // the callback later through the handler.
        client().newCall(request).enqueue(handler);
    }

    /**
     * One client serves every request, so all share its connection pool; synchronized so two first
     * calls at once cannot build two clients.
     */
    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    /**
     * Reached from OkHttp's background threads, hence synchronized; binding to the main Looper
     * works from any thread.
     */
    static synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
