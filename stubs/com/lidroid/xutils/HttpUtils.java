// Stand-in for the xUtils 2 HTTP library's com.lidroid.xutils.HttpUtils, which no registry serves.
// It does the real transfers by handing them on to OkHttp.
package com.lidroid.xutils;

import java.io.File;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.callback.RequestCallBack;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

public class HttpUtils {
    private static final int DEFAULT_POOL_SIZE = 3;

    private final Dispatcher dispatcher = new Dispatcher();
    private final OkHttpClient client;

    public HttpUtils() {
        dispatcher.setMaxRequests(DEFAULT_POOL_SIZE);
        client = new OkHttpClient.Builder().dispatcher(dispatcher).build();
    }

    /** How many requests of this instance run at once. */
    public HttpUtils configRequestThreadPoolSize(int threadPoolSize) {
        // Here the limit belongs to this HttpUtils object, while xUtils resizes one pool that all
        // its instances share.
        dispatcher.setMaxRequests(Math.max(1, threadPoolSize));
        dispatcher.setMaxRequestsPerHost(Math.max(1, threadPoolSize));
        return this;
    }

    /**
     * Downloads url into the file target. With autoResume a partly downloaded target is continued
     * with a Range request; with autoRename the finished file takes the name the server gives.
     */
    public HttpHandler<File> download(String url, String target, boolean autoResume, boolean autoRename,
            RequestCallBack<File> callback) {
        HttpHandler<File> handler = new HttpHandler<File>(client, url, new File(target), autoResume, autoRename,
                callback);
        handler.start();
        return handler;
    }
}
