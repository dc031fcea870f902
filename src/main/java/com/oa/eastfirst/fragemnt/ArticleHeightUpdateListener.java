/*
 * Sets the pull indicator's layout height to each animated float value, truncated to int, and lays
 * it out again so the height follows the animation.
 */
package com.oa.eastfirst.fragemnt;

import android.animation.ValueAnimator;

class ArticleHeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final NewsFragment fragment;

    ArticleHeightUpdateListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        fragment.pullIndicator.getLayoutParams().height = (int) value;
        fragment.pullIndicator.requestLayout();
    }
}
