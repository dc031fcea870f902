/*
 * End-of-animation hook for the bottom bar's slide; one instance is made for each direction,
 * chosen by the hide flag.
 */
package com.oa.eastfirst;

import android.animation.Animator;
import android.view.View;

/**
 * Ends the bottom bar's slide: a bar that slid out (hide = true) is taken out of the layout;
 * animateBottomBar makes it visible again before it slides back in.
 */
class MainMenuAnimationListener implements Animator.AnimatorListener {
    final MainActivity activity;
    final boolean hide;

    MainMenuAnimationListener(MainActivity mainActivity, boolean hide) {
        this.activity = mainActivity;
        this.hide = hide;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // GONE also frees the bar's layout space once it has slid out.
        if (hide) {
            activity.getMainPageView().getRootView().setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
