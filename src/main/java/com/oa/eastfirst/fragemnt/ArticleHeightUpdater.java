/*
 * Drives the pull indicator's height from a float ValueAnimator: each frame's value, cut to an int
 * (42.7 becomes 42), becomes the layout height and a layout is requested.
 */
package com.oa.eastfirst.fragemnt;

import android.animation.ValueAnimator;

class ArticleHeightUpdater implements ValueAnimator.AnimatorUpdateListener {
    final NewsFragment fragment;

    ArticleHeightUpdater(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float animatedValue = (Float) animation.getAnimatedValue();
        fragment.pullIndicator.getLayoutParams().height = (int) animatedValue;
        fragment.pullIndicator.requestLayout();
    }
}
