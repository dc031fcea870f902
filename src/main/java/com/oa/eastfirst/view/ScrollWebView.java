/*
 * Extends the X5 web view so that vertical scrolling slides a bound header layout and a pinned
 * view, and pauses or resumes the page as its window hides or shows. dispatchTouchEvent records
 * the raw vertical change since the previous move. onScrollChanged adds that change to
 * headerOffset, clamps it to the range from minus maxHeaderOffset to 0, and translates the header
 * by it, with the pinned view kept maxHeaderOffset below. linkageEnabled turns off both the height
 * and the header handling.
 */
package com.oa.eastfirst.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.oa.eastfirst.ui.widget.X5WebView;

public class ScrollWebView extends X5WebView {
    RelativeLayout headerLayout;
    View pinnedView;

    /**
     * Current header translation in pixels, kept between -maxHeaderOffset and 0.
     */
    int headerOffset = 0;
    int maxHeaderOffset = 50;

    private float deltaX;
    /**
     * Set only on down, so deltaX measures from the start of the gesture.
     */
    private float downRawX;
    private float deltaY;
    /**
     * Updated on every move, so deltaY is the change since the previous event, not since the down.
     */
    private float downRawY;

    protected int originalHeight;
    private boolean linkageEnabled = true;
    public WebSearchPanel scrollListener;

    public int state = -1;

    public ScrollWebView(Context context) {
        super(context);
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
    }

    /**
     * A concrete height below originalHeight resets the header to untranslated, with pinnedView
     * maxHeaderOffset below it.
     */
    public void applyHeight(int height) {
        if (!linkageEnabled)
            return;
        // The layout params are replaced even when the header step below is skipped.
        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height));
        if (headerLayout == null || pinnedView == null || height == RelativeLayout.LayoutParams.MATCH_PARENT || height >= originalHeight)
            return;
        ViewCompat.setTranslationY(headerLayout, 0.0F);
        ViewCompat.setTranslationY(pinnedView, maxHeaderOffset);

    }

    public void bindHeader(RelativeLayout header, View pinned) {
        headerLayout = header;
        pinnedView = pinned;
        // The updater is queued on the header's message loop, so it runs after this call returns
        // rather than inline.
        header.post(new ScrollHeightUpdater(this, header));
    }

    public void setScrollListener(WebSearchPanel listener) {
        scrollListener = listener;
    }

    public void setLinkageEnabled(boolean enabled) {
        linkageEnabled = enabled;
    }

    /**
     * j is the largest possible scroll offset. With range 1000 and extent 400, j is 600: rightward
     * scrolling stops at offset 599 or more, leftward stops at 0, and content with no overflow
     * cannot scroll either way.
     */
    public boolean canScrollHorizontally(int direction) {
        int i = computeHorizontalScrollOffset();
        int j = computeHorizontalScrollRange() - computeHorizontalScrollExtent();
        if (j == 0)
            return false;
        if (direction < 0) {
            if (i <= 0)
                return false;
        } else if (i >= j - 1)
            return false;
        return true;
    }

    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Asked on every event so that ancestors never steal the gesture from the page.
        requestDisallowInterceptTouchEvent(true);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                deltaY = ev.getRawY() - downRawY;
                deltaX = ev.getRawX() - downRawX;
                if (deltaX > 0.0F)
                    requestDisallowInterceptTouchEvent(true);
                else
                    requestDisallowInterceptTouchEvent(true);
                downRawY = ev.getRawY();
                break;
            case MotionEvent.ACTION_DOWN:
                deltaY = 0.0F;
                downRawY = ev.getRawY();
                downRawX = ev.getRawX();
                break;
            case MotionEvent.ACTION_UP:
                deltaY = 0.0F;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public int getTopOffset() {
        return headerOffset;
    }

    public void setTopOffset(int offset) {
        headerOffset = offset;
    }

    public int getOriginalHeight() {
        return originalHeight;
    }

    /**
     * onPause is looked up by reflection on the X5 class, and any failure is ignored. pauseTimers
     * still runs either way.
     */
    public void pauseWebView() {
        try {
            X5WebView.class.getMethod("onPause").invoke(this);
        } catch (Exception e) {
        }
        pauseTimers();
    }

    public void resumeWebView() {
        try {
            X5WebView.class.getMethod("onResume").invoke(this);
        } catch (Exception e) {
        }
        resumeTimers();
    }

    public boolean onInterceptTouchEvent(MotionEvent event) {
        return super.onInterceptTouchEvent(event);
    }

    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
        if (!linkageEnabled)
            return;
        // Calls applyHeight with originalHeight, which resets the layout params but skips the
        // header reset because the height is not below originalHeight.
        if (getHeight() != originalHeight)
            applyHeight(originalHeight);
        if (headerLayout == null || pinnedView == null)
            return;
        // Content moving toward its top, with the finger going down and deltaY positive, brings
        // the header back in. For example, offset -50 with deltaY 20 becomes -30: the header moves
        // up 30 and the pinned view sits at 20.
        if (oldTop > top) {
            if (headerOffset > 0) {
                headerOffset = 0;
                return;
            }
            headerOffset = (int) (deltaY + headerOffset);
            if (headerOffset > 0)
                headerOffset = 0;
            if (headerOffset < -maxHeaderOffset)
                headerOffset = -maxHeaderOffset;
            ViewCompat.setTranslationY(headerLayout, headerOffset);
            ViewCompat.setTranslationY(pinnedView, headerOffset + maxHeaderOffset);
            return;
        }
        // Scrolling further down pulls the header up by the negative deltaY until it reaches
        // -maxHeaderOffset. An offset already below that is clamped without being re-applied.
        if (headerOffset < -maxHeaderOffset) {
            headerOffset = -maxHeaderOffset;
            return;
        }
        headerOffset = (int) (deltaY + headerOffset);
        if (headerOffset < -maxHeaderOffset)
            headerOffset = -maxHeaderOffset;
        if (headerOffset > 0)
            headerOffset = 0;
        ViewCompat.setTranslationY(headerLayout, headerOffset);
        ViewCompat.setTranslationY(pinnedView, headerOffset + maxHeaderOffset);
    }

    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // INVISIBLE changes nothing.
        if (visibility == GONE) {
            pauseWebView();
            return;
        }
        if (visibility == VISIBLE) {
            resumeWebView();
            return;
        }
    }
}
