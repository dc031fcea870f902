/*
 * Holds the card's starting size and margins. On each frame it blends iv_anim's layout params
 * linearly toward the screen size held in BaseApplication and toward zero margins.
 */
package com.oa.eastfirst;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

import com.oa.eastfirst.application.BaseApplication;

/**
 * Grows the selected card's snapshot (iv_anim) from the card's size and place to the full screen
 * as the animated fraction goes from 0 to 1.
 */
class ZoomUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final StackViewActivity activity;
    final int toWidth;
    final int horizontalPadding;
    final int toHeight;
    final float top;
    final float left;

    ZoomUpdateListener(StackViewActivity activity, int toWidth, int horizontalPadding, int toHeight, float top, float left) {
        this.activity = activity;
        this.toWidth = toWidth;
        this.horizontalPadding = horizontalPadding;
        this.toHeight = toHeight;
        this.top = top;
        this.left = left;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, as ValueAnimator.ofFloat(0, 1) does; an Integer
        // animator would throw ClassCastException here.
        float f = (Float) animation.getAnimatedValue();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) activity.iv_anim.getLayoutParams();
        // Linear blend: with toWidth 300, screenWidth 1080 and f 0.5, the width is 300 + 780 × 0.5
        // = 690; at f 1 it is 1080.
        params.width = (int) (toWidth + (BaseApplication.screenWidth - toWidth) * f);
        params.height = (int) (toHeight + (BaseApplication.screenHeight - toHeight) * f);
        // Margins shrink to zero: a top of 400 gives 200 at f 0.5 and 0 at f 1, so the snapshot
        // ends at the top-left corner.
        params.topMargin = (int) (top * (1 - f));
        params.leftMargin = (int) (left * (1 - f));
        // Setting the params again requests a new layout, which makes each frame's size visible.
        activity.iv_anim.setLayoutParams(params);
    }
}
