/*
 * A ViewPager whose swiping can be turned off. While swipeEnabled is false, touches are neither
 * intercepted nor handled and every scrollTo call is ignored. While it is true, interception
 * depends on how far the finger has moved since the press.
 */
package com.oa.eastfirst.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 可控制是否允许滑动的ViewPager
 *
 */
public class RuleViewPager extends ViewPager {
    public RuleViewPager(Context context) {
        super(context);
    }

    public RuleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    boolean swipeEnabled = true;
    private TouchListener touchListener;
    private float downX;
    private float downY;
    private boolean horizontalDrag;

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public void setSwipeEnabled(boolean enabled) {
        this.swipeEnabled = enabled;
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        return super.canScroll(v, checkV, dx, x, y);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void draw(Canvas canvas) {
        // Any exception thrown while drawing is discarded, so that frame stays as far as it got.
        try {
            super.draw(canvas);
        } catch (Exception e) {
        }
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        return i;
    }


    @Override
    public int getCurrentItem() {
        return super.getCurrentItem();
    }

    /**
     * 过滤手势滑动
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = true;
        switch (ev.getAction()) {
            // DOWN has no break and falls into the MOVE code with both distances zero, so each
            // gesture starts as not horizontal.
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                horizontalDrag = false;
            case MotionEvent.ACTION_MOVE:
                float xd = Math.abs(ev.getRawX() - downX);
                float yd = Math.abs(ev.getRawY() - downY);
                // A move counts as horizontal when it is over 15 screen pixels sideways and more
                // sideways than vertical: 20 across and 10 down qualifies, 12 across does not.
                if (xd > 15 && xd > yd) {
                    horizontalDrag = true;
                } else {
                    horizontalDrag = false;
                }
                break;
        }
        if (swipeEnabled) {

            // A horizontal drag is always intercepted; ViewPager is still called so its drag state
            // follows the gesture.
            if (horizontalDrag) {
                super.onInterceptTouchEvent(ev);
            } else {
                intercepted = super.onInterceptTouchEvent(ev);
            }

        } else {
            // ViewPager still sees the event, but its answer is dropped so the children keep the
            // gesture.
            super.onInterceptTouchEvent(ev);
            intercepted = false;
        }
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return swipeEnabled && super.onTouchEvent(event);
    }

    /**
     * Every scroll request, including any that ViewPager makes itself, is ignored while swiping is
     * off, so the visible page stays put.
     */
    @Override
    public void scrollTo(int x, int y) {
        if (swipeEnabled) {
            super.scrollTo(x, y);
        }
    }

    public interface TouchListener {
        void onTouch(MotionEvent ev);
    }
}
