/*
 * Runs an endless bounce as two alternating AnimatorSets, a fall and a throw, each started from
 * the listener of the one before. startLoading posts a delayed start and skips a start while an
 * animation runs; stopLoading removes the pending start and the current set. Attaching, detaching
 * and setVisibility drive these two calls. All motion is done through translationY, rotation and
 * scaleX, so the layout itself never changes.
 */
package com.oa.eastfirst.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

/**
 * Loading animation: a shape (ShapeLoadingView) is thrown up and falls back onto its shadow,
 * changing shape on every landing. The layout activity_view_demo holds only this view, so the
 * shape and its shadow are built here. It animates while visible and stops when hidden.
 */
public class LoadingView extends LinearLayout {

    private static final int ANIMATION_DURATION = 500;
    private static final int START_DELAY = 80;
    private static final float SHADOW_MIN_SCALE = 0.2f;

    ShapeLoadingView shapeView;
    private View shadowView;
    private final float distance;
    private AnimatorSet animatorSet;
    private Runnable startRunnable;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // The bounce height in pixels: 54 dp, which is 108 px at density 2.0.
        distance = dp(54);

        shapeView = new ShapeLoadingView(context);
        LayoutParams shapeParams = new LayoutParams((int) dp(25), (int) dp(25));
        // The shape starts on the ground, the fall distance below its highest point.
        shapeParams.topMargin = (int) distance;
        addView(shapeView, shapeParams);
        // The first step is a fall, so the shape waits at its highest point.
        shapeView.setTranslationY(-distance);

        ShapeDrawable shadow = new ShapeDrawable(new OvalShape());
        shadow.getPaint().setColor(0x33000000);
        shadowView = new View(context);
        // The shadow oval is the background of a plain view 25 dp wide and 3 dp high. The
        // animations only stretch it in width.
        shadowView.setBackgroundDrawable(shadow);
        LayoutParams shadowParams = new LayoutParams((int) dp(25), (int) dp(3));
        shadowParams.topMargin = (int) dp(6);
        addView(shadowView, shadowParams);
    }

    private float dp(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A view that is attached while hidden does not start; setVisibility(VISIBLE) starts it
        // later.
        if (getVisibility() == VISIBLE) {
            startLoading();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoading();
        super.onDetachedFromWindow();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            startLoading();
        } else {
            stopLoading();
        }
    }

    private void startLoading() {
        // Keeps repeated calls from stacking a second loop on a running one.
        if (animatorSet != null && animatorSet.isRunning()) {
            return;
        }
        if (startRunnable != null) {
            // Drops a start that is still waiting, so only one delayed start is ever pending.
            removeCallbacks(startRunnable);
        }
        startRunnable = new LoadingViewRunnable(this);
        postDelayed(startRunnable, START_DELAY);
    }

    /**
     * The listeners restart the loop even after a cancel, so they are removed first.
     */
    private void stopLoading() {
        if (startRunnable != null) {
            removeCallbacks(startRunnable);
            startRunnable = null;
        }
        if (animatorSet != null) {
            // cancel() would otherwise notify the listeners with an end event, and they would
            // start the next step.
            animatorSet.removeAllListeners();
            animatorSet.cancel();
            // Cleared so that a later startLoading does not find an old set and sees nothing
            // running.
            animatorSet = null;
        }
    }

    /**
     * The fall: the shape drops onto the ground while its shadow grows. When it lands
     * (LoadingRestartListener) the shape changes and is thrown up again.
     */
    void playNextAnimation() {
        // Always starts from the top, -distance, so the shape jumps there if it was elsewhere.
        ObjectAnimator fall = ObjectAnimator.ofFloat(shapeView, "translationY", -distance, 0);
        ObjectAnimator shadowScale = ObjectAnimator.ofFloat(shadowView, "scaleX", SHADOW_MIN_SCALE, 1f);
        animatorSet = new AnimatorSet();
        animatorSet.setDuration(ANIMATION_DURATION);
        // Accelerates, so the shape speeds up towards the ground.
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.playTogether(fall, shadowScale);
        animatorSet.addListener(new LoadingRestartListener(this));
        animatorSet.start();
    }

    /**
     * The throw: the shape rises and turns while its shadow shrinks. At the top
     * (LoadingHideListener) it falls again.
     */
    void restartAnimation() {
        ObjectAnimator rise = ObjectAnimator.ofFloat(shapeView, "translationY", 0, -distance);
        ObjectAnimator shadowScale = ObjectAnimator.ofFloat(shadowView, "scaleX", 1f, SHADOW_MIN_SCALE);
        // Rotation restarts at 0 on every throw, so each throw begins from an upright shape.
        ObjectAnimator rotation = ObjectAnimator.ofFloat(shapeView, "rotation", 0, 180);
        animatorSet = new AnimatorSet();
        animatorSet.setDuration(ANIMATION_DURATION);
        // Decelerates, so the shape slows down towards the top.
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.playTogether(rise, shadowScale, rotation);
        animatorSet.addListener(new LoadingHideListener(this));
        animatorSet.start();
    }
}
