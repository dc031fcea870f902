/*
 * Wraps the Apache HttpClient for GET and form POST calls, returning an HttpResult that holds the
 * response together with the client and request that produced it. Both entry points go through
 * execute2, which builds a client for http or https and retries failures while that client's retry
 * handler agrees. post first adds a key parameter from AppConfig2 unless the caller supplied one.
 * The body is read lazily through HttpResult, and reading it also aborts the request and closes
 * the stream.
 */
package com.oa.eastfirst.net;

import com.oa.eastfirst.util.AppConfig2;
import com.oa.eastfirst.util.InputValidator;
import com.oa.eastfirst.util.LogUtil;
import com.oa.eastfirst.util.StreamUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.SyncBasicHttpContext;

/**
 * @ Description HTTP连接工具类
 */

public class HttpUtil {

    /**
     * Holds one response until its body is read; once read, the body is cached so later getBody
     * calls do not touch the stream.
     */
    public static class HttpResult {
        private HttpResponse response;
        private InputStream stream;
        private String body;
        private HttpClient client;
        private HttpRequestBase request;

        public HttpResult(HttpResponse response, HttpClient client, HttpRequestBase request) {
            this.response = response;
            this.client = client;
            this.request = request;
        }

        public int getStatusCode2() {
            StatusLine line = response.getStatusLine();
            return line.getStatusCode();
        }

        public String getBody() {
            String s = null;
            // While the cached body is blank, the whole stream is read in 4 KB chunks and decoded
            // as UTF-8.
            if (InputValidator.isBlank(this.body)) {
                InputStream stream = getStream();
                if (stream != null) {
                    ByteArrayOutputStream out = null;
                    try {
                        out = new ByteArrayOutputStream();
                        byte[] buf = new byte[4096];
                        int len = -1;
                        while ((len = stream.read(buf)) != -1) {
                            out.write(buf, 0, len);
                        }
                        byte[] bs = out.toByteArray();
                        this.body = new String(bs, "utf-8");
                    } catch (Exception e) {
                        LogUtil.logException(e);
                    } finally {
                        StreamUtil.closeQuietly(out);
                        // Runs whether or not reading succeeded, so the request is aborted and the
                        // stream closed after the first read attempt.
                        release();
                    }
                }
                // Null when the status is 300 or above, because getStream then returns no stream;
                // a 404, for example, yields a null body.
                s = this.body;
            } else {
                s = this.body;
            }
            return s;
        }

        public InputStream getStream() {
            // Opens the entity's content once and keeps it; for status 300 or more it returns null
            // without touching the entity.
            if (stream == null && getStatusCode2() < 300) {
                HttpEntity entity = response.getEntity();
                try {
                    stream = entity.getContent();
                } catch (Exception e) {
                    LogUtil.logException(e);
                }
            }
            return stream;
        }

        public void release() {
            if (request != null) {
                // Aborting frees the request's connection even if the stream was not fully
                // consumed.
                request.abort();
            }
            StreamUtil.closeQuietly(stream);
            if (client != null) {
                // Only expired connections are closed; the client itself stays usable.
                client.getConnectionManager().closeExpiredConnections();
            }
        }
    }

    public static HttpResult get(String url){
        HttpResult result = null;
        try{
            HttpRequestBase request = new HttpGet(url);
            // Any exception while building or executing the request yields null, the same as when
            // retries run out.
            result = execute2(url, request);
        }catch (Exception e){

        }
        return result;
    }

    public static HttpResult post(String url, List<NameValuePair> params){
        // Changes the caller's list in place, so it must be modifiable.
        addKeyParam(params);
        HttpPost request = new HttpPost(url);
        UrlEncodedFormEntity entity = null;
        try {
            entity = new UrlEncodedFormEntity(params,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        request.setEntity(entity);
        return execute2(url,request);
    }

    // Retries failed requests for as long as the client's retry handler allows.
    private static HttpResult execute2(String url, HttpRequestBase request){
        // A new client is built for every call; the https prefix check is case-sensitive.
        DefaultHttpClient client = HttpClientFactory.createHttpClient(url.startsWith("https://") ? true : false);
        // The same context goes to every attempt and to the retry handler, so the handler sees
        // what earlier tries left in it.
        HttpContext localContext = new SyncBasicHttpContext(new BasicHttpContext());
        HttpRequestRetryHandler handler = client.getHttpRequestRetryHandler();
        boolean retry = true;
        int executionCount = 0;
        while(retry){
            try{
                HttpResponse response = client.execute(request, localContext);
                if (response != null) {
                    // The client and request travel with the result so release can abort the
                    // request and prune the client's connections.
                    return new HttpResult(response, client, request);
                }
            }catch (Exception e){
                // Any exception, not only an IOException, is wrapped so the retry handler can
                // judge it; its message is kept.
                IOException ioException = new IOException(e.getMessage());
                // Counts failures from 1: the first failure asks the handler with count 1, and
                // once it answers false the loop ends and null is returned.
                executionCount++;
                retry = handler
                        .retryRequest(ioException, executionCount, localContext);
                LogUtil.logException(e);
            }
        }
        return null;
    }

    // Adds the "key" parameter unless the list already contains one.
    public static void addKeyParam(List<NameValuePair> params) {
        // A null list is left alone.
        if (params != null) {
            boolean isMatch = false;
            for (int i = 0; i < params.size(); i++) {
                NameValuePair pair = params.get(i);
                if (pair != null) {
                    String name = pair.getName();
                    // Names are trimmed but compared case-sensitively: "key " counts as present,
                    // while "Key" does not, so a second key is then added.
                    if ((name != null) && (name.trim().equals("key"))) {
                        isMatch = true;
                        break;
                    }
                }
            }
            if (!isMatch) {
                String sessionKey = AppConfig2.getInstance().getStoredValue();
                // Appended at the end of the list.
                NameValuePair valuePair = new BasicNameValuePair("key", sessionKey);
                params.add(valuePair);
            }
        }
    }
}
