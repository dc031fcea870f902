/*
 * Draws two filled wave bands, a light back one and a darker front one, each covering the region
 * above a wave made of quadratic curves. onLayout sets the wavelength to the view width and calls
 * beginWave. beginWave creates an infinitely repeating 9-second linear ValueAnimator from 0 to one
 * wavelength and hands its updates to a WaveAnimatorListener. onDraw builds each band from
 * backPhase and frontPhase, and detaching pauses the animator.
 */
package com.oa.eastfirst.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.ds.greenbrowser.R;

public class WaveView extends View {
    private int viewWidth = 0;
    private int viewHeight = 0;
    /**
     * Centre line of the wave, set to viewHeight - amplitude in onLayout.
     */
    int baseY = 0;
    /**
     * Starts at 30 px; beginWave replaces it with padding_8, but the first onLayout computes baseY
     * before calling beginWave, so that layout still uses 30.
     */
    private int amplitude = 30;
    private Paint frontPaint;
    private Paint backPaint;
    /**
     * Replaced by the view width in every onLayout; 7 holds only before the first layout.
     */
    float waveLength = 7;
    float frontPhase = 0;
    float backPhase = 0;
    ValueAnimator animator;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    /**
     * Control-point y for half-wave x: even x bends below baseY and odd x above. Java's % keeps
     * the sign, so -3 % 2 is -1 and -3 counts as odd; for the loop's -3..1 this gives above,
     * below, above, below, above.
     */
    private int waveOffset(int x) {
        return (x % 2 == 0) ? baseY + amplitude : baseY - amplitude;
    }

    /**
     * Five half-wave segments span -1.5 to +1 wavelengths, shifted by phase. With phase in
     * 0..waveLength, that always covers 0..width; the animated phases (baseY less the value, the
     * back one a fixed offset ahead) run outside that range, so they are wrapped into it first,
     * which gives the same curve. Closing through negative y fills everything above the curve.
     */
    private Path buildWavePath(float phase) {
        // With waveLength 1000, phase -250 wraps to 750 and phase 2300 wraps to 300.
        phase = (phase % waveLength + waveLength) % waveLength;
        float halfWave = waveLength / 2;
        Path path = new Path();
        path.moveTo(-1.5f * waveLength, baseY);
        for (int i = -3; i < 2; ++i) {
            // Each segment ends on baseY half a wavelength on, with its control point at the
            // midpoint; with waveLength 1000 and phase 0, i = 0 curves from 0 to 500 through (250,
            // baseY + amplitude).
            path.quadTo(i * halfWave + halfWave / 2 + phase, waveOffset(i), i * halfWave + halfWave + phase, baseY);
        }
        path.lineTo(viewWidth, -viewHeight);
        path.lineTo(0, -viewHeight);
        path.close();
        return path;
    }

    private void initPaints() {
        frontPaint = new Paint();
        frontPaint.setAntiAlias(true);
        frontPaint.setColor(Color.parseColor("#ff52ACE5"));
        frontPaint.setStyle(Paint.Style.FILL);

        backPaint = new Paint();
        backPaint.setColor(Color.parseColor("#ff82d8ff"));
        backPaint.setAntiAlias(true);
        backPaint.setStyle(Paint.Style.FILL);


    }

    public void beginWave() {
        // Builds the animator only once; onLayout calls this on every layout, so later layouts
        // neither restart nor duplicate it, and a paused animator stays paused.
        if (animator == null) {
            // Read from master_popup_width and given to the listener together with this view.
            int targetByX = getContext().getResources().getDimensionPixelOffset(R.dimen.master_popup_width);
            amplitude = getContext().getResources().getDimensionPixelOffset(R.dimen.padding_8);
            // The range is fixed at the waveLength of this call, the first layout's width; later
            // resizes change waveLength but not this range.
            animator = ValueAnimator.ofFloat(0, waveLength);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new WaveAnimatorListener(this, targetByX));
            animator.setDuration(9000);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.start();
        }
    }

    public void pauseWave() {
        // cancel keeps the animator object, so resumeWave can start it again.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    public void resumeWave() {
        // start after a cancel begins again from 0, not where the animator stopped.
        if (animator != null && !animator.isRunning()) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Re-attaching alone does not resume the wave, since beginWave skips an existing animator;
        // resumeWave is needed.
        pauseWave();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The back band is drawn first so the front band paints over it where they overlap.
        canvas.drawPath(buildWavePath(backPhase), backPaint);
        canvas.drawPath(buildWavePath(frontPhase), frontPaint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        // One full wave spans the width, which the five half-waves from -1.5 wavelengths always
        // cover.
        waveLength = viewWidth;
        baseY = viewHeight - amplitude;

        beginWave();
    }
}
