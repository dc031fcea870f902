// Stand-in for the xUtils 2 HTTP library's com.lidroid.xutils.http.ResponseInfo, which no registry serves.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
    public final T result;
    public final int statusCode;
    /**
     * Always false in this stub; xUtils sets it true when the result comes from its HTTP cache.
     */
    public final boolean resumedFromCache = false;

    public ResponseInfo(T result, int statusCode) {
        this.result = result;
        this.statusCode = statusCode;
    }
}
