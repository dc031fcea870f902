package com.oa.eastfirst.net;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Makes the blocking Apache client that HttpUtil sends each request with: bounded connect and
 * read times, and a few retries of a request that failed to go out.
 */
public class HttpClientFactory {
    private static final int TIMEOUT_MS = 15000;
    private static final int RETRIES = 2;

    /**
     * The default client already answers both http and https (with the platform's trusted
     * certificates), so https only tells which kind of URL the request has.
     */
    public static DefaultHttpClient createHttpClient(boolean https) {
        HttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, TIMEOUT_MS);
        HttpConnectionParams.setSoTimeout(params, TIMEOUT_MS);
        DefaultHttpClient client = new DefaultHttpClient(params);
        client.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(RETRIES, false));
        return client;
    }
}
