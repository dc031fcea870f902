/*
 * Lets the user drag a screen rightward to dismiss it. Touches on the layout, or on a view
 * registered with setTouchView, are tracked as a horizontal drag that scrolls the parent view
 * group to follow the finger. On release, a drag past a third of the width animates the parent off
 * to the right with a Scroller and then calls onSildingFinish; a shorter drag animates it back to
 * 0. computeScroll steps the Scroller on each frame. parent and width are set in onLayout, so the
 * layout must be laid out before a drag.
 */
package com.oa.eastfirst.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Scroller;

public class SildingFinishLayout extends RelativeLayout implements View.OnTouchListener {
    private ViewGroup parent;
    /**
     * Smallest travel in pixels that counts as a drag, taken from ViewConfiguration.
     */
    private int touchSlop;
    /**
     * downX and downY are the raw screen position of ACTION_DOWN, used for total travel; lastX is
     * the previous event's x, used for per-move deltas.
     */
    private int downX;
    private int downY;
    private int lastX;
    private Scroller scroller;
    private OnSildingFinishListener listener;
    private int width;
    /**
     * Set once a move passes touchSlop horizontally while staying under it vertically, and cleared
     * on ACTION_UP; while it is set, onInterceptTouchEvent takes the gesture from children.
     */
    private boolean horizontalDrag;
    private String tag = "SildingFinishLayout";
    /**
     * Chosen on ACTION_UP and read when the Scroller finishes, so the listener fires after a
     * scroll-out but not after a scroll-back.
     */
    private boolean shouldFinish;
    /**
     * When false, events are ignored for sliding, though onTouch still returns true.
     */
    private boolean slidingEnabled = true;

    private View touchView;

    public SildingFinishLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    /**
     * The three-argument constructor already sets up the touch slop and the Scroller.
     */
    public SildingFinishLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        slidingEnabled = true;
    }

    public SildingFinishLayout(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    /**
     * Scrolls from the current scrollX to -width+1 over |dx| ms. With width 1080 and scrollX -400,
     * dx is 680, the delta is -679 and the end is -1079, taking 680 ms.
     */
    private void scrollOut() {
        int dx = width + parent.getScrollX();
        scroller.startScroll(parent.getScrollX(), 0, -dx+1, 0, Math.abs(dx));
        postInvalidate();
    }

    /**
     * Returns scrollX to 0 over as many ms as pixels to travel; from scrollX -200 that takes 200
     * ms.
     */
    private void scrollBack() {
        int dx = parent.getScrollX();
        scroller.startScroll(parent.getScrollX(), 0, -dx, 0, Math.abs(dx));
        postInvalidate();
    }

    /**
     * The view's touches go to onTouch, and onInterceptTouchEvent passes the same view; the view
     * must be non-null.
     */
    public void setTouchView(View view) {
        touchView = view;
        touchView.setOnTouchListener(this);
    }

    public void setListener(OnSildingFinishListener listener) {
        this.listener = listener;
    }

    public void setSlidingEnabled(boolean enabled) {
        slidingEnabled = enabled;
    }

    /**
     * Runs on each redraw. While the Scroller is active it moves the parent and posts another
     * invalidate so the next frame comes. On the frame where the Scroller ends, the listener fires
     * if a scroll-out was chosen.
     */
    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            parent.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
            if (scroller.isFinished()) {
                if (listener != null && shouldFinish) {
                    listener.onSildingFinish();
                }
            }
        }
    }

    /**
     * Every event goes through onTouch even while children get it, so the down position is
     * recorded; once a horizontal drag is seen, returning true takes the rest of the gesture.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (slidingEnabled) {
            onTouch(touchView, ev);
            if (horizontalDrag == true) {
                return true;
            }
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // parent and width are refreshed only when the bounds change.
        if(changed){
            parent = (ViewGroup) getParent();
            width = getWidth();
        }
    }

    /**
     * Always returns true, so a registered touch view consumes every event it gets.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (slidingEnabled) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = (int) event.getRawX();
                    lastX = (int) event.getRawX();
                    downY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int moveX = (int) event.getRawX();
                    // Positive when the finger moves left; scrollBy with this value moves the
                    // parent's content along with the finger.
                    int deltaX = lastX - moveX;
                    lastX = moveX;

                    int absMx = Math.abs(moveX - downX);
                    int absMy = Math.abs((int) event.getRawY() - downY);
                    // With touchSlop 16, a move 20 px right and 5 px down starts a drag, while 20
                    // right and 16 down does not; once set, the flag stays until ACTION_UP.
                    if ((absMx > touchSlop) && (absMy < touchSlop))
                        horizontalDrag = true;

                    // The parent follows only while the finger is at or right of its down
                    // position.
                    if (moveX - downX >= 0 && horizontalDrag) {
                        parent.scrollBy(deltaX, 0);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    horizontalDrag = false;
                    // Dismisses at a third of the width: with width 1080, scrollX must be -360 or
                    // less.
                    if (parent.getScrollX() <= -width / 3) {
                        shouldFinish = true;
                        scrollOut();
                    } else {
                        scrollBack();
                        shouldFinish = false;
                    }
                    break;
            }
        }

        return true;
    }


    /**
     * Called once the scroll-out animation finishes after a release past the threshold.
     */
    public interface OnSildingFinishListener {
        public void onSildingFinish();
    }
}
