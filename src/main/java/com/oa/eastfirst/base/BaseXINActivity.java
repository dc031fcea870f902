/*
 * Wraps each screen's content in a SildingFinishLayout whose drag-off-to-the-right closes the
 * activity through SlideFinishListener, unless the wrapper is turned off. Both setContentView
 * overloads end in the View one, which reads the flag at the moment it is called. That is why
 * setSupportSildingFinish must come first. The optional back gesture is separate: a
 * GestureDetector sees each touch before the views do and can consume it. Both behaviours can be
 * on at once.
 */
package com.oa.eastfirst.base;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.oa.eastfirst.listener.SwipeBackGestureListener;
import com.oa.eastfirst.view.SildingFinishLayout;

/**
 * Base of the secondary screens. Unless a subclass turns it off before setContentView, the
 * content lies in a SildingFinishLayout, so dragging the screen to the right closes it; a
 * subclass may instead ask for the simpler swipe-back gesture.
 */
public class BaseXINActivity extends BaseActivity {
    protected SildingFinishLayout mSildingFinishLayout;
    private boolean supportSildingFinish = true;
    /**
     * Null when the back gesture is off; setNeedBackGesture(false) clears it again.
     */
    private GestureDetector backGestureDetector;

    /** Must be called before setContentView to take effect. */
    public void setSupportSildingFinish(boolean support) {
        supportSildingFinish = support;
    }

    /** A rightward fling over the screen then acts as the back key. */
    public void setNeedBackGesture(boolean need) {
        backGestureDetector = need ? new GestureDetector(this, new SwipeBackGestureListener(this)) : null;
    }

    /** Target of the title bars' back buttons; subclasses may go back differently. */
    public void doBack(View view) {
        onBackPressed();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated without a root, so the layout's own root layout params are not kept; the View
        // overload then places it.
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        // Without the wrapper the view is set directly, and mSildingFinishLayout stays null.
        if (!supportSildingFinish) {
            super.setContentView(view);
            return;
        }
        mSildingFinishLayout = new SildingFinishLayout(this);
        mSildingFinishLayout.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The layout watches touches over itself, so a drag that starts anywhere on the screen can
        // close it.
        mSildingFinishLayout.setTouchView(mSildingFinishLayout);
        mSildingFinishLayout.setListener(new SlideFinishListener(this));
        super.setContentView(mSildingFinishLayout);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch the gesture detector reports as handled goes no further, so the screen's views
        // never receive it.
        if (backGestureDetector != null && backGestureDetector.onTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
