/*
 * Wraps the loader and body in an EventHub.Event and passes it to the callback that is set at the
 * moment it runs.
 */
package com.oa.eastfirst.util;

/**
 * Hands a loaded body to HttpLoader's callback on the main thread, since the callbacks toast,
 * finish activities and touch views.
 */
class HttpResultDelivery implements Runnable {
    private final HttpLoader loader;
    private final String body;

    HttpResultDelivery(HttpLoader loader, String body) {
        this.loader = loader;
        this.body = body;
    }

    @Override
    public void run() {
        // With no callback set, the body is dropped.
        if (loader.callback != null) {
            loader.callback.onEvent(new EventHub().new Event(loader, body));
        }
    }
}
