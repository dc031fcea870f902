/*
 * Eases the pull instead of applying it raw: each frame the animated distance is scaled by the
 * layout's interpolator evaluated at value / maxDistance, and the result sets both the target
 * view's translation and the header height.
 */
package com.oa.eastfirst.ui.widget;

import android.animation.ValueAnimator;

/**
 * 实现ValueAnimator.AnimatorUpdateListener
 */
class CircleRefreshInterpolateListener implements ValueAnimator.AnimatorUpdateListener {
    final CircleRefreshLayout ll;

    CircleRefreshInterpolateListener(CircleRefreshLayout circleRefreshLayout) {
        ll = circleRefreshLayout;
    }

    /**
     * Example: with value 100, maxDistance 200 and an interpolator that gives 0.5 at 0.5, dy is
     * 50, so the header grows to 50 pixels.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {

        // 取出设置的值
        float value = (Float) animation.getAnimatedValue();
        // 按插值器计算实际移动的距离
        float dy = value* ll.interpolator.getInterpolation(value / ll.maxDistance);
        // 目标View向下移动dy个像素
        if (ll.targetView != null) {
            ll.targetView.setTranslationY(dy);
        }
        // header的高度改变
        ll.headerView.getLayoutParams().height = (int) dy;
        // 请求重新布局
        ll.headerView.requestLayout();

    }
}
