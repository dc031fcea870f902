/*
 * Animation listener that hides the loading page's refresh notice text once its animation ends;
 * start and repeat do nothing.
 */
package com.oa.eastfirst.ui.widget;

import android.view.View;
import android.view.animation.Animation;

class LoadingPageAnimationListener implements Animation.AnimationListener {
    final LoadingPage lp;

    LoadingPageAnimationListener(LoadingPage loadingPage) {
        lp = loadingPage;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE also removes the text from layout, so the space it took is released.
        lp.notify_refresh_view_text.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
