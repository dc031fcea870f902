package com.oa.eastfirst.view;

import android.animation.ValueAnimator;

class WaveAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final int height;
    final WaveView view;

    WaveAnimatorListener(WaveView waveView, int i) {
        this.view = waveView;
        this.height = i;
    }

    /**
     * The animated value is an offset from baseY; bottom stays top plus the fixed height, e.g.
     * baseY 100, value 30, height 50 gives top 70, bottom 120.
     */
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = this.view.baseY - ((Float) animation.getAnimatedValue()).floatValue();
        this.view.top = fraction;
        this.view.bottom = this.height + fraction;
        this.view.invalidate();
    }
}
