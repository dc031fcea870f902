/*
 * Stops the subscribe fragment's refresh spinner; it has no null check, so refreshView must
 * already exist.
 */
package com.oa.eastfirst.fragemnt;

class DisableEditRunnable implements Runnable {
    final SubscribeNewsFragment fragment;

    DisableEditRunnable(SubscribeNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshView.setRefreshing(false);
    }
}
