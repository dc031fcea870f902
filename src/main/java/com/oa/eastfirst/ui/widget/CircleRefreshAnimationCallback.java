/*
 * Bridges the animation view's start-refresh callback to the owning layout's refresh animator,
 * starting it only when it is not already running.
 */
package com.oa.eastfirst.ui.widget;

/**
 * 动画回调，启动刷新动画
 */
class CircleRefreshAnimationCallback implements AnimationView.AnimationCallback {

    final CircleRefreshLayout ll;

    CircleRefreshAnimationCallback(CircleRefreshLayout circleRefreshLayout) {
        ll = circleRefreshLayout;
    }

    @Override
    public void onStartRefresh() {
        if (!ll.refreshAnimator.isRunning()) {
            ll.refreshAnimator.start();
        }
    }
}
