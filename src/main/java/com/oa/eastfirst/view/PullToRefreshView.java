/*
 * Hosts one content child and an ImageView that draws a CloudLoadingDrawable, and turns a downward
 * drag at the top of the content into a pull-to-refresh gesture. onInterceptTouchEvent claims the
 * gesture once the finger moves down past the touch slop while the content cannot scroll up.
 * onTouchEvent then moves the content down with damping and feeds the pull fraction to the
 * drawable. On release the view either enters refreshing, which starts the drawable and may call
 * the listener, or animates back. currentOffset and pullPercent hold the live position, and
 * startOffset and startPercent capture them just before an animation starts so that updatePull and
 * expandPull can work from them. A separate custom-touch mode skips the pull and only tells taps
 * from moves.
 */
package com.oa.eastfirst.view;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.oa.eastfirst.application.BaseApplication;

public class PullToRefreshView extends ViewGroup {
    private Animation.AnimationListener animationListener;
    private int activePointerId;
    /**
     * Built once in the constructor and reused; startReturnAnimation resets it before each run.
     */
    private final Animation scrollToTopAnimation;
    private OnRefreshListener refreshListener;
    private Animation scrollBackAnimation;
    private boolean refreshing;
    private final Animation refreshingAnimation;
    private boolean touchMoved;
    private boolean useCustomTouch;
    private Interpolator interpolator;
    private float initialRawY;
    /**
     * Content top captured when an animation starts; updatePull and expandPull interpolate from
     * it.
     */
    int startOffset;
    private boolean notifyListener;
    float startPercent;
    /**
     * Pull distance as a fraction of refreshHeight; it may exceed 1 while dragging.
     */
    float pullPercent;
    CloudLoadingDrawable refreshDrawable;
    private boolean isDragging;
    private float initialY;
    View contentView;
    /**
     * Mirrors contentView.getTop() after each offset so onLayout can keep the dragged position.
     */
    int currentOffset;
    private int touchSlop;
    ImageView refreshView;
    /**
     * Pull distance in pixels that triggers a refresh: 120 dp, so 240 px at density 2.
     */
    int refreshHeight;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollToTopAnimation = new RefreshOffsetAnimation(this);
        scrollBackAnimation = new RefreshCollapseAnimation(this);

        refreshingAnimation = new RefreshMoveAnimation(this);
        animationListener = new RefreshAnimationListener(this);
        interpolator = new DecelerateInterpolator(2.0F);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Rounded to whole pixels because the content is offset by ints.
        refreshHeight = Math.round(context.getResources().getDisplayMetrics().density * 120.0F);
        refreshView = new ImageView(context);
        refreshDrawable = new CloudLoadingDrawable(getContext(), this);
        refreshView.setImageDrawable(refreshDrawable);
        // The refresh view is added before any content child, and ensureContentView skips it by
        // identity.
        addView(refreshView);
        refreshView.setVisibility(GONE);
        setWillNotDraw(false);
        setChildrenDrawingOrderEnabled(true);
        applyAlpha();
    }

    /**
     * Returns -1 when the pointer id is no longer in the event, and callers treat that value as
     * "no position".
     */
    private float getPointerY(MotionEvent event, int pointerId) {
        int i = MotionEventCompat.findPointerIndex(event, pointerId);
        if (i < 0)
            return -1.0F;
        return MotionEventCompat.getY(event, i);
    }

    /**
     * Moves the content from startOffset back toward 0 and scales pullPercent from startPercent
     * down to 0 as t goes from 0 to 1. For example, startOffset 200 and t 0.5 give a target top of
     * 100, and the content is offset by 100 minus its current top.
     */
    void updatePull(float t) {
        int i = startOffset - (int) (t * startOffset);
        float f = (1.0F - t) * startPercent;
        int j = i - contentView.getTop();
        pullPercent = f;
        refreshDrawable.setProgress(pullPercent);
        offsetContent(j, false);
    }

    /**
     * The offset is relative to the current top, and currentOffset is reread afterwards so later
     * deltas stay consistent. Before API 11 an explicit invalidate is issued when asked, so the
     * moved child gets redrawn.
     */
    void offsetContent(int offset, boolean requiresUpdate) {
        contentView.offsetTopAndBottom(offset);
        refreshDrawable.scroll(offset);
        currentOffset = contentView.getTop();
        if (requiresUpdate && Build.VERSION.SDK_INT < 11)
            invalidate();
    }

    /**
     * When the tracked finger lifts, tracking moves to the other of the first two pointers, which
     * keeps the drag alive with two fingers down.
     */
    private void handlePointerUp(MotionEvent event) {
        int i = MotionEventCompat.getActionIndex(event);
        if (MotionEventCompat.getPointerId(event, i) == activePointerId) {
            int j = i == 0 ? 1 : 0;
            activePointerId = MotionEventCompat.getPointerId(event, j);
        }
    }

    /**
     * The duration scales with how far the pull went: 700 ms times pullPercent, so a half pull
     * (0.5) takes 350 ms. A pull of 0 gives a zero-length animation.
     */
    private void startReturnAnimation(Animation animation) {
        startOffset = this.currentOffset;
        startPercent = this.pullPercent;
        long l = (long) (Math.abs(700.0F * startPercent));
        animation.reset();
        animation.setDuration(l);
        animation.setInterpolator(interpolator);
        animation.setAnimationListener(animationListener);
        refreshView.clearAnimation();
        refreshView.startAnimation(animation);
    }

    /**
     * Like updatePull for the offset, but pullPercent grows from startPercent to twice
     * startPercent as t goes from 0 to 1.
     */
    void expandPull(float t) {
        int i = startOffset - (int) (t * startOffset);
        float f = (1.0F + t) * startPercent;
        int j = i - contentView.getTop();
        pullPercent = f;
        refreshDrawable.setProgress(pullPercent);
        offsetContent(j, false);
    }

    /**
     * The content view is resolved lazily and only once. With several other children, the last one
     * that is not refreshView wins.
     */
    private void ensureContentView() {
        if (contentView == null) {
            if (getChildCount() > 0) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (child != refreshView)
                        contentView = child;
                }
            }
        }
    }

    /**
     * Shared by the start and end of a refresh. When refreshing, the drawable starts and the
     * listener is called only when notifyListener is set. When not refreshing, the drawable stops
     * and the content returns to the top.
     */
    private void animateRefreshState() {
        startOffset = currentOffset;
        startPercent = pullPercent;
        refreshingAnimation.reset();
        refreshingAnimation.setDuration(2350L);
        refreshingAnimation.setInterpolator(interpolator);
        refreshView.clearAnimation();
        refreshView.startAnimation(refreshingAnimation);
        if (refreshing) {
            refreshDrawable.start();
            if (notifyListener && refreshListener != null)
                refreshListener.onRefresh();
        } else {
            refreshDrawable.stop();
            startReturnAnimation(scrollToTopAnimation);
        }
        // Resyncs currentOffset in case the content top moved while the animations were being set
        // up.
        currentOffset = contentView.getTop();
    }

    /**
     * Before API 14 a list counts as scrolled if its first visible item is past position 0 or is
     * clipped above the top padding. Other views are judged by scrollY. Newer APIs ask the view
     * directly for direction -1, which means up.
     */
    private boolean canChildScrollUp() {
        if (Build.VERSION.SDK_INT < 14) {
            if (contentView instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) contentView;
                return absListView.getChildCount() > 0 &&
                        (absListView.getFirstVisiblePosition() > 0
                                || absListView.getChildAt(0)
                                .getTop() < absListView.getPaddingTop());
            } else {
                return contentView.getScrollY() > 0;
            }
        } else {
            return ViewCompat.canScrollVertically(contentView, -1);
        }
    }

    /**
     * Makes the indicator slightly translucent (0.8) when the application cache flag is on, and
     * opaque otherwise.
     */
    public void applyAlpha() {
        if (BaseApplication.cacheEnabled) {
            ViewCompat.setAlpha(refreshView, 0.8F);
        } else {
            ViewCompat.setAlpha(refreshView, 1.0F);
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setUseCustomTouch(boolean enabled) {
        useCustomTouch = enabled;
    }

    /**
     * Does nothing if the state is unchanged, so the listener fires at most once per switch into
     * refreshing. Turning refresh off marks the drawable as finishing and collapses with
     * scrollBackAnimation.
     */
    public void setRefreshingWithNotify(boolean refresh, boolean notify) {
        if (refreshing != refresh) {
            notifyListener = notify;
            ensureContentView();
            refreshing = refresh;
            if (refreshing) {
                refreshDrawable.setProgress(1.0F);
                animateRefreshState();
            } else {
                refreshDrawable.setFinishing(true);
                startReturnAnimation(scrollBackAnimation);
            }
        }
    }

    /**
     * A locked view starts no pull; onInterceptTouchEvent already ignores a disabled view.
     */
    public void setLocked(boolean locked) {
        setEnabled(!locked);
    }

    /**
     * Idle means neither refreshing nor following a pull.
     */
    public boolean isIdle() {
        return !refreshing && !isDragging;
    }

    public int getRefreshHeight() {
        return refreshHeight;
    }

    /**
     * Programmatic changes never notify the listener.
     */
    public void setRefreshing(boolean refresh) {
        if (refreshing != refresh)
            setRefreshingWithNotify(refresh, false);
    }

    public boolean getUseCustomTouch() {
        return useCustomTouch;
    }

    /**
     * Returns true only once isDragging is set, which passes the rest of the gesture to
     * onTouchEvent. Nothing is intercepted while disabled, while refreshing, or while the content
     * can still scroll up.
     */
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean flag = false;
        if (!isEnabled() || canChildScrollUp() || refreshing)
            return flag;
        switch (MotionEventCompat.getActionMasked(ev)) {
            case 0:
                // A zero offset only refreshes currentOffset from the content's real top before a
                // new gesture.
                offsetContent(0, true);
                activePointerId = MotionEventCompat.getPointerId(ev, 0);
                isDragging = false;
                float initialYTemp = getPointerY(ev, activePointerId);
                if (initialYTemp == -1.0F)
                    return flag;
                initialY = initialYTemp;
                break;
            case 2:
                if (activePointerId == -1)
                    return flag;
                float y = getPointerY(ev, activePointerId);
                if (y == -1.0F)
                    return flag;
                float yDiff = y - initialY;
                // Only downward motion counts, because yDiff is signed: a finger moving up never
                // starts a pull.
                if (yDiff > touchSlop && !isDragging)
                    isDragging = true;
                break;
            case 1:
            case 3:
                isDragging = false;
                activePointerId = -1;
                break;
            case 6:

                handlePointerUp(ev);
                break;
            default:
                break;
        }
        flag = isDragging;
        return flag;
    }

    /**
     * The content is laid out shifted by currentOffset, so a relayout during a drag or animation
     * keeps its position. The refresh view fills the padded area without that shift.
     */
    protected void onLayout(boolean paramBoolean, int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
        ensureContentView();
        if (contentView == null)
            return;
        int height = this.getMeasuredHeight();
        int width = this.getMeasuredWidth();
        int l = this.getPaddingLeft();
        int top = this.getPaddingTop();
        int right = this.getPaddingRight();
        int bottom = this.getPaddingBottom();
        try {
            if (contentView != null)
                contentView.layout(l, top + currentOffset, l + width - right, top + height - bottom
                        + currentOffset);
            if (refreshView == null)
                return;
            refreshView.layout(l, top, width + l - right, height + top - bottom);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both children get exactly the padded size of this view.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ensureContentView();
        if (contentView == null)
            return;
        int widthMeasureSpecTemp =
                MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingRight() - getPaddingLeft(), MeasureSpec.EXACTLY);
        int heightMeasureSpecTemp =
                MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        contentView.measure(widthMeasureSpecTemp, heightMeasureSpecTemp);
        refreshView.measure(widthMeasureSpecTemp, heightMeasureSpecTemp);
    }

    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = true;
        float f2;
        int pointerIndex;
        int i;
        // The custom mode never moves the content. A gesture that travels more than 15 raw pixels
        // from the down point counts as a move, which stops the up or cancel from reaching super,
        // so a drag does not act as a click.
        if (useCustomTouch) {
            switch (ev.getAction()) {
                case 0:
                    refreshView.setVisibility(View.VISIBLE);
                    initialRawY = ev.getRawY();
                    touchMoved = false;
                    return super.onTouchEvent(ev);
                case 1:
                case 3:
                    if (!touchMoved)
                        handled = super.onTouchEvent(ev);
                    return handled;
                case 2:
                    float rawyDiff = Math.abs(ev.getRawY() - initialRawY);
                    if (rawyDiff > 15.0F) {
                        touchMoved = true;
                    } else {
                        touchMoved = false;
                    }
                    break;
                default:
                    break;
            }
            handled = touchMoved;
        } else {
            if (!isDragging)
                handled = super.onTouchEvent(ev);
            else {
                switch (MotionEventCompat.getActionMasked(ev)) {
                    case 2:
                        int pointerIndexTemp = MotionEventCompat.findPointerIndex(ev, activePointerId);
                        if (pointerIndexTemp < 0) {
                            handled = false;
                            break;
                        }
                        if (refreshView.getVisibility() != View.VISIBLE)
                            refreshView.setVisibility(View.VISIBLE);
                        float y = MotionEventCompat.getY(ev, pointerIndexTemp);
                        // The finger travel is halved. Up to refreshHeight the content follows one
                        // to one, capped at refreshHeight. Beyond it, the extra is squashed along
                        // a parabola that adds at most refreshHeight/4. With refreshHeight 240 and
                        // a 600 px finger drag: offset 300, f1 1, f2 60, f5 0.25, f6 0.0625, f7
                        // about 14, so the content top is 254.
                        float eventOffsetYTemp = (y - initialY) * 0.5F;
                        pullPercent = eventOffsetYTemp / refreshHeight;
                        float f1 = Math.min(1.0F, Math.abs(pullPercent));
                        f2 = Math.abs(eventOffsetYTemp) - refreshHeight;

                        // damped extra travel once the pull passes the refresh height
                        float f4 = refreshHeight;
                        float f5 = Math.max(0.0F, Math.min(f2, 2.0F * f4) / f4);
                        float f6 = f5 / 4.0F;
                        float f7 = 2.0F * (float) (f6 - Math.pow(f6, 2.0D)) * f4 / 2.0F;
                        float f8 = f1 * f4;
                        int i2 = (int) (f7 + f8);
                        refreshDrawable.setProgress(pullPercent);
                        offsetContent(i2 - currentOffset, true);
                        break;

                    case 1:
                    case 3:
                        if (activePointerId == -1) {
                            handled = false;
                            break;
                        }
                        pointerIndex = MotionEventCompat.findPointerIndex(ev, activePointerId);
                        // The same halved travel decides the outcome: more than refreshHeight (a
                        // 480 px drag at density 2) starts a refresh that notifies the listener,
                        // and anything less snaps back.
                        f2 = 0.5F * (MotionEventCompat.getY(ev, pointerIndex) - initialY);
                        isDragging = false;
                        if (f2 > refreshHeight)
                            setRefreshingWithNotify(true, true);
                        else {
                            refreshing = false;
                            startReturnAnimation(scrollToTopAnimation);
                        }
                        activePointerId = -1;
                        handled = false;
                        break;
                    // A new finger takes over tracking, but initialY is kept, so its y is measured
                    // against the first finger's down position.
                    case 5:
                        i = MotionEventCompat.getActionIndex(ev);
                        activePointerId = MotionEventCompat.getPointerId(ev, i);
                        break;
                    case 6:

                        handlePointerUp(ev);
                        break;
                    default:
                        break;
                }

            }
        }
        return handled;
    }
}
