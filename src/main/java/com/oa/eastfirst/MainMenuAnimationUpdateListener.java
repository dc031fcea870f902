/*
 * Per-frame update for the bottom bar's slide; it applies an integer animated value as a vertical
 * translation.
 */
package com.oa.eastfirst;

import android.animation.ValueAnimator;
import android.support.v4.view.ViewCompat;

/**
 * Moves the bottom bar down by the animated value: 0 is fully shown, the bar height fully hidden.
 */
class MainMenuAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final MainActivity activity;

    MainMenuAnimationUpdateListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integers, or this cast fails. With a 150 px bar, a value of 75
        // leaves it half hidden.
        int value = (Integer) animation.getAnimatedValue();
        ViewCompat.setTranslationY(activity.getMainPageView().getRootView(), value);
    }
}
