/*
 * Ends the stack screen when the zoom animation finishes; start, cancel and repeat take no action.
 */
package com.oa.eastfirst;

import android.animation.Animator;

/**
 * The selected window fills the screen: the stack closes and the main screen shows that window.
 */
class ZoomEndListener implements Animator.AnimatorListener {
    final StackViewActivity activity;

    ZoomEndListener(StackViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Finishing only after the zoom ends keeps the enlarged snapshot on screen until it covers
        // the whole display.
        activity.finish();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
