// Stand-in for the obfuscated OkHttp request wrapper com.a.a.a_2 (the entry point of an OkGo-like library),
// which no registry serves. Requests are real HTTP done by OkHttp.
package com.a.a;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;

public class a_2 {
    private static a_2 instance;

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The shared instance. */
    public static synchronized a_2 a() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    /** A POST request to url. */
    public static PostRequest a(String url) {
        return new PostRequest(a(), url);
    }

    OkHttpClient client() {
        return client;
    }

    Handler mainHandler() {
        return mainHandler;
    }
}
