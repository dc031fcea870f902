// Stand-in for the obfuscated OkHttp request wrapper com.a.a.* (its POST request builder), which no
// registry serves. execute sends the request through OkHttp; the callback converts the response
// off the main thread and gets success or error on the main thread.
package com.a.a;

import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest {
    private final a_2 owner;
    private final String url;
    private RequestBody body = RequestBody.create(null, new byte[0]);
    private Object tag;

    PostRequest(a_2 owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    /** Sets the request body. */
    public PostRequest b(RequestBody body) {
        this.body = body;
        return this;
    }

    /** Sets the tag the request is known by. */
    public PostRequest a(Object tag) {
        this.tag = tag;
        return this;
    }

    /** Sends the request; the outcome goes to callback. */
    public <T> void a(com.a.a.c.a_2<T> callback) {
        Request request = new Request.Builder().url(url).post(body).tag(tag).build();
        owner.client().newCall(request).enqueue(new ResponseDelivery<T>(owner.mainHandler(), callback));
    }
}
