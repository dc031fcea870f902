package com.oa.eastfirst.message;

import android.view.View;

/**
 * Delayed second step of NetworkErrorRunnable that removes the network error banner from
 * IntegralActivity's layout.
 */
class HideErrorRunnable implements Runnable {
    final NetworkErrorRunnable parent;

    HideErrorRunnable(NetworkErrorRunnable networkErrorRunnable) {
        parent = networkErrorRunnable;
    }

    @Override
    public void run() {
        parent.activity.notifyView.setVisibility(View.GONE);

    }
}
