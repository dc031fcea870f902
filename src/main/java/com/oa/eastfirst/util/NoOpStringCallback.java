/*
 * Ignores every request callback; used for requests such as EventTracker's whose result is never
 * read.
 */
package com.oa.eastfirst.util;

import com.miraria.mobiletool.NetworkHelper;

final class NoOpStringCallback implements NetworkHelper.RequestCallback<String> {
    @Override
    public void onStart(String url) {

    }

    @Override
    public void onSuccess(String result, String url) {

    }

    @Override
    public void onError(NetworkHelper.ErrorType type, String message, String url) {

    }

    @Override
    public void onEnd(String url) {

    }
}
