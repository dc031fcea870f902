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
     * The animated value shifts the front wave's phase from baseY; the back wave keeps the fixed
     * offset ahead of it, e.g. baseY 100, value 30, offset 50 gives phases 70 and 120.
     */
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = this.view.baseY - ((Float) animation.getAnimatedValue()).floatValue();
        this.view.frontPhase = fraction;
        this.view.backPhase = this.height + fraction;
        this.view.invalidate();
    }
}
