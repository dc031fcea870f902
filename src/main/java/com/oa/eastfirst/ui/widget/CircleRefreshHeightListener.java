/*
 * Drives the pull-down header from a ValueAnimator: each frame it reads the animated float, shifts
 * the layout's target view down by that many pixels and resizes the header to match.
 */
package com.oa.eastfirst.ui.widget;

import android.animation.ValueAnimator;

/**
 * 实现ValueAnimator.AnimatorUpdateListener
 */
class CircleRefreshHeightListener implements ValueAnimator.AnimatorUpdateListener {

    final CircleRefreshLayout ll;

    CircleRefreshHeightListener(CircleRefreshLayout circleRefreshLayout) {
        ll = circleRefreshLayout;
    }

    /**
     * Assumes the animator produces Float values; the header height truncates the float, so 12.7
     * gives a 12-pixel header while the target moves 12.7 pixels.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // 取出设置的值
        float value = (Float) animation.getAnimatedValue();
        // 目标View向下移动value个像素
        if (ll.targetView != null) {
            ll.targetView.setTranslationY(value);
        }
        // header的高度改变
        ll.headerView.getLayoutParams().height = (int) value;
        // 请求重新布局
        ll.headerView.requestLayout();

    }
}
