/*
 * Holds one NewsFragment and only calls back into it; nothing here registers or unregisters the
 * receiver.
 */
package com.oa.eastfirst.fragemnt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.oa.eastfirst.util.NetworkUtil;

/**
 * Network-change receiver of a news page: when the network comes back while the page shows its
 * error view, the page loads again.
 */
class NetworkReceiver extends BroadcastReceiver {
    final NewsFragment fragment;

    NetworkReceiver(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // All three checks must hold. isAdded skips a detached fragment, and the error-view check
        // keeps a page that shows content from reloading on every network change.
        if (fragment.isAdded() && fragment.isShowErrorView() && NetworkUtil.isNetworkAvailable(context)) {
            fragment.baseShow(null);
        }
    }
}
