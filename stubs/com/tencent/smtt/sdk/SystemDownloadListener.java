// Part of the stand-in for the Tencent X5 (TBS) web view SDK, which no registry serves: passes the
// platform engine's download requests on to the app's com.tencent.smtt.sdk.DownloadListener.
package com.tencent.smtt.sdk;

final class SystemDownloadListener implements android.webkit.DownloadListener {
    private final DownloadListener listener;

    SystemDownloadListener(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType,
            long contentLength) {
        listener.onDownloadStart(url, userAgent, contentDisposition, mimeType, contentLength);
    }
}
