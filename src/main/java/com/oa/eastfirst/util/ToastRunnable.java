/*
 * Holds a context and a message until it runs on the main thread, then shows them as a short
 * toast; the context stays referenced until then.
 */
package com.oa.eastfirst.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short toast; posted by UiUtils.showToastOnUiThread to the main thread.
 */
final class ToastRunnable implements Runnable {
    final Context context;
    final String message;

    ToastRunnable(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
