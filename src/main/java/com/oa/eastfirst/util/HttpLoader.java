/*
 * load logs the request, then starts an HttpLoadTask on a new thread. That task calls fetch and
 * passes the body to deliver, which posts an HttpResultDelivery to the main looper to call the
 * callback. Each load uses its own thread, so several loads may run at once and answer in any
 * order.
 */
package com.oa.eastfirst.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a URL's body as text off the main thread and hands it to the callback on the main
 * thread, wrapped in an EventHub.Event. A failed request hands on "", which the callbacks treat
 * as no answer. The callback is read when the answer arrives, so it may be set after load().
 */
public class HttpLoader {
    private static final String TAG = "HttpLoader";
    private static final int TIMEOUT_MS = 15000;

    private final Context context;
    /**
     * What is being loaded, for the log (for example the weather of which city).
     */
    private String message;
    /**
     * Package-visible so HttpResultDelivery can read it when the answer arrives.
     */
    EventHub.Listener callback;

    public HttpLoader(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    public void setCallback(EventHub.Listener callback) {
        this.callback = callback;
    }

    /**
     * Replaces the text that tells what the next load is for.
     */
    public void onLoadComplete(String message) {
        // Only the log text changes; nothing is loaded.
        this.message = message;
    }

    public void load(String url) {
        Log.d(TAG, message + " " + url);
        new Thread(new HttpLoadTask(this, url)).start();
    }

    public static String toStringOrEmpty(String s) {
        // Lets callers use a possibly null string without a null check.
        return s == null ? "" : s;
    }

    /**
     * Runs on the loader's thread; the charset comes from the reply's Content-Type, else UTF-8.
     */
    static String fetch(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(TIMEOUT_MS);
        conn.setReadTimeout(TIMEOUT_MS);
        InputStream in = null;
        try {
            // Error and redirect statuses give an empty body, the same as a failed request.
            if (conn.getResponseCode() >= 300) {
                return "";
            }
            in = conn.getInputStream();
            // The whole body is gathered before decoding, so a character split across two reads is
            // decoded whole.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            // An unknown charset name makes toString throw an IOException, which HttpLoadTask
            // turns into an empty body.
            return out.toString(charsetOf(conn.getContentType()));
        } finally {
            if (in != null) {
                in.close();
            }
            conn.disconnect();
        }
    }

    private static String charsetOf(String contentType) {
        if (contentType != null) {
            // Example: text/html; charset="ISO-8859-1" splits into text/html and
            // charset="ISO-8859-1", which gives ISO-8859-1 once the quotes are removed.
            for (String part : contentType.split(";")) {
                String p = part.trim();
                // The match ignores case, so Charset= also counts.
                if (p.toLowerCase().startsWith("charset=")) {
                    return p.substring("charset=".length()).replace("\"", "");
                }
            }
        }
        return "UTF-8";
    }

    void deliver(String body) {
        // A new handler per call is enough, since it only posts to the main looper.
        new Handler(Looper.getMainLooper()).post(new HttpResultDelivery(this, body));
    }
}
