/*
 * Each call builds a new client with its own single-connection manager, so no connection or state
 * is shared between the clients it returns.
 */
package com.oa.eastfirst.net;

import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.impl.conn.BasicClientConnectionManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Makes the blocking Apache client that HttpUtil sends each request with: bounded connect and
 * read times, and a few retries of a request that failed to go out.
 */
public class HttpClientFactory {
    /**
     * Used for both the connect and the read timeout: a server that accepts the connection but
     * sends nothing fails after 15 s.
     */
    private static final int TIMEOUT_MS = 15000;
    private static final int RETRIES = 2;

    /**
     * The client answers both http and https, so https only tells which kind of URL the request
     * has.
     */
    public static DefaultHttpClient createHttpClient(boolean https) {
        HttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, TIMEOUT_MS);
        HttpConnectionParams.setSoTimeout(params, TIMEOUT_MS);
        SchemeRegistry registry = new SchemeRegistry();
        // Both schemes get a PlatformSocketFactory, whose flag decides whether TLS is layered over
        // the connected socket.
        registry.register(new Scheme("http", 80, new PlatformSocketFactory(false)));
        registry.register(new Scheme("https", 443, new PlatformSocketFactory(true)));
        // BasicClientConnectionManager holds one connection at a time, so one client serves one
        // request at a time.
        DefaultHttpClient client = new DefaultHttpClient(new BasicClientConnectionManager(registry), params);
        // With requestSentRetryEnabled false, a request is retried at most twice more, and only if
        // it had not been fully sent.
        client.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(RETRIES, false));
        return client;
    }
}
