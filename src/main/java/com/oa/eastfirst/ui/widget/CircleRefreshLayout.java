/*
 * Control passes from touch to animation. onInterceptTouchEvent claims a downward drag when the
 * content is at its top, onTouchEvent moves the content and header together, release() chooses
 * refresh or spring-back, and finishRefreshing closes everything again. Nothing responds until
 * init() has run from the posted starter, because every touch path checks headerView first.
 */
package com.oa.eastfirst.ui.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

/**
 * Pull-to-refresh around one content view (its first child). Pulling down the content at its top
 * opens an AnimationView header above it, damped by the interpolator; released past the wave
 * height it starts refreshing and settles at the refresh height, otherwise it springs back.
 * finishRefreshing() closes it again.
 */
public class CircleRefreshLayout extends FrameLayout {

    /**
     * All three animators run for 300 ms.
     */
    private static final int ANIMATION_DURATION = 300;

    View targetView;
    AnimationView headerView;
    ValueAnimator refreshAnimator;
    /**
     * Factor 10 makes the curve 1 - (1 - t)^20, which rises steeply near the start and is almost 1
     * beyond a third of the pull.
     */
    Interpolator interpolator = new DecelerateInterpolator(10);
    /** The longest raw pull, in pixels; the damped offset never passes it. */
    float maxDistance;

    private final int touchSlop;
    private ValueAnimator backAnimator;
    private ValueAnimator finishAnimator;
    private float downY;
    private float pull;
    private boolean dragging;
    private boolean refreshing;

    public CircleRefreshLayout(Context context) {
        this(context, null);
    }

    public CircleRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The finger must move further than this before a pull counts, so taps and small jitter
        // still reach the content.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 150 dp, for example 300 px at density 2.
        maxDistance = 150 * context.getResources().getDisplayMetrics().density;
        // The content child exists only after inflation, so the header is set up afterwards.
        post(new CircleRefreshStarter(this));
    }

    /**
     * Adds the header above the content and builds the animators. Runs once targetView is known.
     */
    void init() {
        headerView = new AnimationView(getContext());
        headerView.setAnimationCallback(new CircleRefreshAnimationCallback(this));
        // Added last, so it draws above the content; it stays at height 0 until a pull opens it.
        addView(headerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));

        refreshAnimator = new ValueAnimator();
        refreshAnimator.setDuration(ANIMATION_DURATION);
        refreshAnimator.addUpdateListener(new CircleRefreshHeightListener(this));

        backAnimator = new ValueAnimator();
        backAnimator.setDuration(ANIMATION_DURATION);
        backAnimator.addUpdateListener(new CircleRefreshInterpolateListener(this));

        finishAnimator = new ValueAnimator();
        finishAnimator.setDuration(ANIMATION_DURATION);
        finishAnimator.addUpdateListener(new CircleRefreshTranslateListener(this));
    }

    private boolean canChildScrollUp() {
        // -1 asks about scrolling up, so true means the content is not at its top and the gesture
        // is left to the content.
        return targetView != null && ViewCompat.canScrollVertically(targetView, -1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // No pull is taken before init(), during a refresh, or while the content can still scroll
        // up.
        if (headerView == null || refreshing || canChildScrollUp()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward move past the slop is taken; upward moves stay with the content.
                if (ev.getY() - downY > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                // Up or cancel ends any claim, so the next gesture starts fresh.
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (headerView == null || refreshing) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Records the start point when the down event reaches this layout directly because
                // no child took it.
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Clamped to 0..maxDistance: with maxDistance 300, a 450 px move counts as 300 and
                // an upward move counts as 0.
                pull = Math.max(0, Math.min(maxDistance, event.getY() - downY));
                // The same damping as the spring-back animation, so both follow one curve.
                float offset = pull * interpolator.getInterpolation(pull / maxDistance);
                // With maxDistance 300, a 30 px pull gives t 0.1 and an offset of about 26; a 150
                // px pull gives about 150.
                targetView.setTranslationY(offset);
                // The header's height tracks the same offset, so it fills the gap opened above the
                // content.
                headerView.getLayoutParams().height = (int) offset;
                // max guards against a zero width before layout.
                headerView.setHorizontalRatio(event.getX() / Math.max(1, getWidth()));
                // The height was changed inside the existing params, so a layout pass must be
                // requested.
                headerView.requestLayout();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return true;
        }
    }

    private void release() {
        float height = headerView.getLayoutParams().height;
        // A header at least as tall as the wave starts a refresh; for example, a 30 dp wave at
        // density 2 needs a header of 60 px.
        if (height >= headerView.getWaveHeight()) {
            refreshing = true;
            // Settles from the current height to the wave height once the header reports that it
            // refreshes (CircleRefreshAnimationCallback).
            refreshAnimator.setFloatValues(height, headerView.getWaveHeight());
            headerView.startRefreshing();
        } else if (pull > 0) {
            // Runs from the raw pull, not the damped height, down to 0.
            backAnimator.setFloatValues(pull, 0f);
            backAnimator.start();
        }
        // Cleared so that a later release without a move does not spring back.
        pull = 0;
    }

    /**
     * Ends a refresh: the header closes and the content slides back up.
     */
    public void finishRefreshing() {
        // Returns early when no refresh is running, so calling it twice closes only once.
        if (!refreshing) {
            return;
        }
        refreshing = false;
        headerView.stopRefreshing();
        // Order matters: this animator is stopped before the height is zeroed, so no later update
        // from it follows.
        if (refreshAnimator.isRunning()) {
            refreshAnimator.cancel();
        }
        // The header closes at once; only the content animates back.
        headerView.getLayoutParams().height = 0;
        headerView.requestLayout();
        // Starts from the content's current offset rather than from a fixed height.
        finishAnimator.setFloatValues(targetView.getTranslationY(), 0f);
        finishAnimator.start();
    }
}
