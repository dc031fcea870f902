/*
 * Update listener that only moves the layout's target view by the animated float each frame,
 * leaving the header size untouched, unlike the height listener.
 */
package com.oa.eastfirst.ui.widget;

import android.animation.ValueAnimator;

/**
 * 实现ValueAnimator.AnimatorUpdateListener
 */
class CircleRefreshTranslateListener implements ValueAnimator.AnimatorUpdateListener {
    final CircleRefreshLayout ll;

    CircleRefreshTranslateListener(CircleRefreshLayout circleRefreshLayout) {
        ll = circleRefreshLayout;
    }

    /**
     * A null target view is skipped, so frames before the target is set do nothing.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // 取出设置的值
        float value = (Float) animation.getAnimatedValue();
        // 目标View向下移动value个像素
        if (ll.targetView != null) {
            ll.targetView.setTranslationY(value);
        }

    }
}
