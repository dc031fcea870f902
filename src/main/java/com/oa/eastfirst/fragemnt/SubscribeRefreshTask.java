/*
 * Caches the fragment's URLs while holding fragment.lock, then posts SubscribeUpdateTask to the UI
 * thread; the posted task runs later, after the lock is released.
 */
package com.oa.eastfirst.fragemnt;

import com.oa.eastfirst.util.UiUtils;

class SubscribeRefreshTask implements Runnable {
    final SubscribeNewsFragment fragment;

    SubscribeRefreshTask(SubscribeNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        synchronized (fragment.lock) {
            fragment.cacheUrls();

            UiUtils.runOnUiThread(new SubscribeUpdateTask(this));
        }
    }
}
