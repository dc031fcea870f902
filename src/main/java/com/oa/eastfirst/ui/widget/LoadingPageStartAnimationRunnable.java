/*
 * Runnable that starts the given translate animation on the loading page's refresh notice text, so
 * the start can be deferred by posting it.
 */
package com.oa.eastfirst.ui.widget;

import android.view.animation.TranslateAnimation;

class LoadingPageStartAnimationRunnable implements Runnable {

    final LoadingPage lp;
    final TranslateAnimation animation;

    LoadingPageStartAnimationRunnable(LoadingPage loadingPage,
            TranslateAnimation animation) {

        lp = loadingPage;
        this.animation = animation;
    }

    @Override
    public void run() {
        lp.notify_refresh_view_text.startAnimation(animation);
    }

}
