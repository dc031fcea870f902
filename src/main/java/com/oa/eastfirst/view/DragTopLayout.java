/*
 * onLayout places the header at the top padding and the content at currentOffset, which already
 * includes the top padding. ViewDragHelper with DragTopCallback moves the content, and
 * computeScroll advances its settling. dispatchOffset derives the PanelState from currentOffset,
 * and updateOffset derives the slide ratio from a given top; both report to the PanelListener.
 * Touches reach the helper only while dragEnabled is set.
 */
package com.oa.eastfirst.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A header (first child) above a content view (second child). Dragging the content down opens the
 * header, dragging it up slides the content over the header until only minOffset of it is left.
 * The drag follows DragTopCallback; setExpanded slides the panel open or shut with SlideRunnable.
 */
public class DragTopLayout extends FrameLayout {

    public enum PanelState {
        COLLAPSED, EXPANDED, SLIDING
    }

    public interface PanelListener {
        /** ratio 0 means collapsed, 1 fully expanded. */
        void onPanelSlide(float ratio);

        void onPanelStateChanged(PanelState panelState);

        /** Called when the content has been dragged all the way up over the header. */
        void onPanelHidden();
    }

    View headerView;
    View contentView;
    final ViewDragHelper dragHelper;
    /** Whether a touch may drag the panel; off while the content's list is not at its top. */
    boolean dragEnabled = true;
    /** When set, the content may be pulled past the header's height. */
    boolean topAnchored;
    /**
     * These are content tops relative to the top padding: minOffset when collapsed, maxOffset (the
     * header height, set in onLayout) when expanded.
     */
    int minOffset;
    int maxOffset;
    int currentOffset;
    int dragRange;

    private boolean expanded = true;
    private PanelState panelState = PanelState.EXPANDED;
    private PanelListener panelListener;

    public DragTopLayout(Context context) {
        this(context, null);
    }

    public DragTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragTopCallback(this));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // With fewer than two children, headerView or contentView would be null in onMeasure and
        // onLayout, so inflation fails here at once.
        if (getChildCount() < 2) {
            throw new IllegalStateException("DragTopLayout needs a header and a content view");
        }
        headerView = getChildAt(0);
        contentView = getChildAt(1);
    }

    public void setPanelListener(PanelListener listener) {
        panelListener = listener;
    }

    /** Lets touches drag the panel or not, e.g. only while the content list is at its top. */
    public void setScrollable(boolean scrollable) {
        dragEnabled = scrollable;
    }

    /** Slides the panel open (header shown) or shut. */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // The top padding is added so the target uses the same coordinates as currentOffset.
        // maxOffset is read now, not when the posted slide runs, so it is 0 before the first
        // layout.
        int target = (expanded ? maxOffset : minOffset) + getPaddingTop();
        post(new SlideRunnable(this, target));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        dragRange = getHeight();
        int headerHeight = headerView.getMeasuredHeight();
        // maxOffset is still 0 only before the first layout with a non-zero header height. That
        // layout places the content open or shut according to expanded.
        boolean firstLayout = maxOffset == 0;
        maxOffset = headerHeight;
        // Later layouts keep the offset that the drag or slide left.
        if (firstLayout) {
            currentOffset = (expanded ? maxOffset : minOffset) + getPaddingTop();
        }
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        headerView.layout(paddingLeft, paddingTop, paddingLeft + headerView.getMeasuredWidth(),
                paddingTop + headerHeight);
        contentView.layout(paddingLeft, currentOffset,
                paddingLeft + contentView.getMeasuredWidth(),
                currentOffset + contentView.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The content always fills the height above its collapsed position, so it covers the
        // layout when the header is hidden.
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - minOffset;
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        // The content gets an exact size: a height of 1000 with no padding and minOffset 100 makes
        // it 900 px tall, and never negative.
        contentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.EXACTLY));
    }

    /**
     * Tells the listener how far open the panel is at the given content top.
     */
    void updateOffset(int top) {
        int range = maxOffset - minOffset;
        // Example: paddingTop 0, minOffset 0, maxOffset 200 and top 100 give 0.5. An empty range
        // gives 0, and tops outside the range give values below 0 or above 1.
        float ratio = range > 0 ? (top - getPaddingTop() - minOffset) / (float) range : 0f;
        if (panelListener != null) {
            panelListener.onPanelSlide(ratio);
        }
    }

    /**
     * Works out the panel's state from the content's top and tells the listener when it changes.
     */
    void dispatchOffset() {
        PanelState state;
        // The ends count as settled: a top exactly at either end is COLLAPSED or EXPANDED, and
        // anything between is SLIDING.
        if (currentOffset <= getPaddingTop() + minOffset) {
            state = PanelState.COLLAPSED;
        } else if (currentOffset >= getPaddingTop() + maxOffset) {
            state = PanelState.EXPANDED;
        } else {
            state = PanelState.SLIDING;
        }
        // The listener only hears changes, so onPanelHidden fires once on each entry into
        // COLLAPSED, not on every report.
        if (state == panelState) {
            return;
        }
        panelState = state;
        // expanded follows the state, so it is false while SLIDING.
        expanded = state == PanelState.EXPANDED;
        if (panelListener != null) {
            panelListener.onPanelStateChanged(state);
            if (state == PanelState.COLLAPSED) {
                panelListener.onPanelHidden();
            }
        }
    }

    @Override
    public void computeScroll() {
        // True while a settle is still running; each frame asks for another computeScroll until it
        // ends.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!dragEnabled) {
            // Cancelling drops any half-tracked gesture, so a drag starts clean once dragging is
            // enabled again.
            dragHelper.cancel();
            return false;
        }
        try {
            return dragHelper.shouldInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // ViewDragHelper throws on a pointer index it lost track of; the touch is then left
            // to the children.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragEnabled) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }
}
