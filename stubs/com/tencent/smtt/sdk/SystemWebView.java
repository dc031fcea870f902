// Part of the stand-in for the Tencent X5 (TBS) web view SDK, which no registry serves: the platform
// android.webkit.WebView that a com.tencent.smtt.sdk.WebView holds and hands its work on to.
package com.tencent.smtt.sdk;

import android.content.Context;

final class SystemWebView extends android.webkit.WebView {
    private final WebView owner;

    SystemWebView(Context context, WebView owner) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The page scrolls inside this view; the owner (and its subclasses) are told as if it scrolled.
        owner.onScrollChanged(l, t, oldl, oldt);
    }

    int horizontalScrollOffset() {
        return computeHorizontalScrollOffset();
    }

    int horizontalScrollRange() {
        return computeHorizontalScrollRange();
    }

    int horizontalScrollExtent() {
        return computeHorizontalScrollExtent();
    }
}
