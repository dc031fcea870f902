// Part of the stand-in for the Tencent X5 (TBS) web view SDK, which no registry serves: passes the
// platform engine's browser-UI events on to the app's com.tencent.smtt.sdk.WebChromeClient.
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;

/**
 * Adapts the platform engine's browser-UI callbacks to the app's WebChromeClient. Each call goes
 * on with the owning X5 WebView in place of the platform view, and platform dialog, file-chooser
 * and custom-view callbacks are wrapped in X5 types that pass the app's answers back to the
 * platform.
 */
final class SystemWebChromeClient extends android.webkit.WebChromeClient {
    private final WebView owner;
    private final WebChromeClient client;

    SystemWebChromeClient(WebView owner, WebChromeClient client) {
        this.owner = owner;
        this.client = client;
    }

    @Override
    public boolean onCreateWindow(android.webkit.WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return client.onCreateWindow(owner, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public void onProgressChanged(android.webkit.WebView view, int newProgress) {
        client.onProgressChanged(owner, newProgress);
    }

    @Override
    public void onReceivedTitle(android.webkit.WebView view, String title) {
        client.onReceivedTitle(owner, title);
    }

    @Override
    public void onReceivedIcon(android.webkit.WebView view, Bitmap icon) {
        client.onReceivedIcon(owner, icon);
    }

    @Override
    public void onReceivedTouchIconUrl(android.webkit.WebView view, String url, boolean precomposed) {
        client.onReceivedTouchIconUrl(owner, url, precomposed);
    }

    @Override
    public boolean onJsAlert(android.webkit.WebView view, String url, String message, android.webkit.JsResult result) {
        return client.onJsAlert(owner, url, message, new SystemJsResult(result));
    }

    @Override
    public boolean onJsConfirm(android.webkit.WebView view, String url, String message, android.webkit.JsResult result) {
        return client.onJsConfirm(owner, url, message, new SystemJsResult(result));
    }

    @Override
    public boolean onShowFileChooser(android.webkit.WebView view, android.webkit.ValueCallback<Uri[]> callback,
            FileChooserParams params) {
        return client.onShowFileChooser(owner, new X5ValueCallback<Uri[]>(callback),
                new WebChromeClient.FileChooserParams(params));
    }

    // Called by older platform engines for a page's file input.
    public void openFileChooser(android.webkit.ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        client.openFileChooser(new X5ValueCallback<Uri>(uploadMsg), acceptType, capture);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        client.onShowCustomView(view, new SystemCustomViewCallback(callback));
    }

    @Override
    public void onHideCustomView() {
        client.onHideCustomView();
    }

    @Override
    public View getVideoLoadingProgressView() {
        return client.getVideoLoadingProgressView();
    }
}
