/*
 * Per-frame update for the enter animation; it moves the stack activity's snapshot view by
 * changing its top margin.
 */
package com.oa.eastfirst;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

import com.oa.eastfirst.application.BaseApplication;

/**
 * Slides a new window's snapshot (iv_anim) up from below the screen to the top.
 */
class EnterUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final StackViewActivity activity;

    EnterUpdateListener(StackViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float f = (Float) animation.getAnimatedValue();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) activity.iv_anim.getLayoutParams();
        // At f = 0 the margin is the full screen height, below the screen; at f = 1 it is 0. On a
        // 1920 px screen, f = 0.25 gives a 1440 px margin.
        params.topMargin = (int) (BaseApplication.screenHeight * (1 - f));
        // Setting the params again asks for a new layout, so the changed margin takes effect.
        activity.iv_anim.setLayoutParams(params);
    }
}
