package com.oa.eastfirst.message;

import android.os.Handler;
import android.view.View;

/**
 * Shows "网络不可用" in IntegralActivity's notify banner and posts HideErrorRunnable to hide it again
 * 1700 ms later.
 */
class NetworkErrorRunnable implements Runnable {
    final IntegralActivity activity;

    NetworkErrorRunnable(IntegralActivity outer) {
        activity = outer;
    }

    @Override
    public void run() {
        activity.notifyText.setText("网络不可用");
        activity.notifyView.setVisibility(View.VISIBLE);

        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the UI thread, or it throws.
        new Handler().postDelayed(new HideErrorRunnable(this), 1700);

    }
}
