// Stand-in for the Tencent X5 (TBS) web view SDK's com.tencent.smtt.sdk.DownloadListener, which no registry serves.
package com.tencent.smtt.sdk;

public interface DownloadListener {
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength);
}
