// Stand-in for the Tencent X5 (TBS) web view SDK's X5-core extension interface
// com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension, which no registry
// serves. The stand-in web view runs on the platform engine, so no extension is ever handed out.
package com.tencent.smtt.export.external.extension.interfaces;

public interface IX5WebViewExtension {
    void onResumeActiveDomObject();

    void active();

    void onPauseNativeVideo();

    void onPauseActiveDomObject();
}
