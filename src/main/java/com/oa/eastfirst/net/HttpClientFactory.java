package com.oa.eastfirst.net;

import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Makes the blocking clients HttpUtil sends its requests with.
 */
class HttpClientFactory {
    /** Connect and read time-outs, in ms. */
    private static final int TIMEOUT = 15000;
    /** How often HttpUtil's loop may retry a failed request. */
    private static final int RETRIES = 3;

    /**
     * A client for one request: http or https as the URL asks, with time-outs and a retry
     * handler that HttpUtil consults after each failure.
     */
    static DefaultHttpClient createHttpClient(boolean https) {
        SchemeRegistry registry = new SchemeRegistry();
        if (https) {
            registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
        } else {
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        }
        HttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, TIMEOUT);
        HttpConnectionParams.setSoTimeout(params, TIMEOUT);
        DefaultHttpClient client = new DefaultHttpClient(new PoolingClientConnectionManager(registry), params);
        client.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(RETRIES, false));
        return client;
    }
}
