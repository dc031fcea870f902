// Part of the stand-in for the Tencent X5 (TBS) web view SDK, which no registry serves: passes the
// platform engine's page events on to the app's com.tencent.smtt.sdk.WebViewClient.
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

/**
 * Passes the platform engine's page events to the app's WebViewClient with the owning X5 WebView
 * in place of the platform view. A response the client intercepts is copied into a platform
 * WebResourceResponse, and null lets the engine load the URL itself.
 */
final class SystemWebViewClient extends android.webkit.WebViewClient {
    private final WebView owner;
    private final WebViewClient client;

    SystemWebViewClient(WebView owner, WebViewClient client) {
        this.owner = owner;
        this.client = client;
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
        return client.shouldOverrideUrlLoading(owner, url);
    }

    @Override
    public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
        client.onPageStarted(owner, url, favicon);
    }

    @Override
    public void onPageFinished(android.webkit.WebView view, String url) {
        client.onPageFinished(owner, url);
    }

    @Override
    public void onLoadResource(android.webkit.WebView view, String url) {
        client.onLoadResource(owner, url);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
        client.onReceivedError(owner, errorCode, description, failingUrl);
    }

    @Override
    @SuppressWarnings("deprecation")
    public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView view, String url) {
        WebResourceResponse response = client.shouldInterceptRequest(owner, url);
        if (response == null) {
            return null;
        }
        return new android.webkit.WebResourceResponse(response.getMimeType(), response.getEncoding(), response.getData());
    }
}
