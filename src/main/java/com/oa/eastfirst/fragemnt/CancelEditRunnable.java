/*
 * Runnable that stops the subscribe fragment's refresh spinner, doing nothing while refreshView is
 * still null.
 */
package com.oa.eastfirst.fragemnt;

class CancelEditRunnable implements Runnable {
    final SubscribeNewsFragment fragment;

    CancelEditRunnable(SubscribeNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.refreshView != null) {
            fragment.refreshView.setRefreshing(false);
        }
    }
}
