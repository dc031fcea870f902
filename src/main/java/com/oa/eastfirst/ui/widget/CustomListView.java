/*
 * List view that, while locked, lets its children get touches and ignores vertical drags, yet
 * still passes taps through as clicks; scrollTo is also ignored while locked.
 */
package com.oa.eastfirst.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class CustomListView extends ListView {

    /**
     * While true, the list neither intercepts, scrolls by touch nor accepts scrollTo.
     */
    private boolean locked;
    private float downY;
    private boolean scrolling;

    public CustomListView(Context context) {
        super(context);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean getLocked() {
        return locked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return locked ? false : super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            boolean ret = false;
            switch(event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Raw Y of the press; the DOWN itself reaches ListView so that a tap can still
                    // be recognised.
                    downY = event.getRawY();
                    scrolling = false;
                    ret = super.onTouchEvent(event);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // After a drag the release is withheld from ListView, so no click fires for
                    // it.
                    if (!scrolling) ret = super.onTouchEvent(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    float moveY = Math.abs(event.getRawY() - downY);
                    // Example: press at Y 300, move to Y 320: 20 > 15, so the gesture counts as
                    // scrolling. MOVE then falls through to default and is never passed to
                    // ListView, so the list does not move.
                    if (moveY > 15) {
                        scrolling = true;
                    } else {
                        scrolling = false;
                    }
                default:
                    ret = scrolling;
                    break;
            }
            return ret;
        } else {
            return super.onTouchEvent(event);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        if (!locked) {
            super.scrollTo(x, y);
        }
    }

}
