/*
 * Fades the news fragment's top layout to full opacity over 250 ms; ViewCompat.animate starts on
 * its own without a start call.
 */
package com.oa.eastfirst.fragemnt;

import android.support.v4.view.ViewCompat;

class FadeInTask implements Runnable {
    final NewsFragment fragment;

    FadeInTask(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ViewCompat.animate(fragment.topLayout).alpha(1F).setDuration(250L);
    }
}
