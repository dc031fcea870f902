/*
 * Frame layout that passes every touch event to an optional listener before normal dispatch. While
 * intercepting is on, it takes a gesture away from its children once the gesture has moved more
 * than 10 pixels with one axis dominating.
 */
package com.oa.eastfirst.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class CustomFrameLayout extends FrameLayout {

	/**
	 * Observer only: the listener's return value is ignored, so it cannot consume events.
	 */
	private View.OnTouchListener touchListener;

	private float downX, downY;
	private boolean horizontalSwipe, verticalSwipe;
	/**
	 * Off by default; while it is false, interception is left to FrameLayout.
	 */
	boolean intercepting = false;

	public CustomFrameLayout(Context context) {
		super(context);
	}

	public CustomFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setTouchListener(View.OnTouchListener listener) {
		this.touchListener = listener;
	}

	public void setIntercepting(boolean intercepting) {
		this.intercepting = intercepting;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (touchListener != null) touchListener.onTouch(this, ev);

		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean ret = true;
		if (!intercepting) {
			ret = super.onInterceptTouchEvent(ev);
		} else {
			switch (ev.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// Raw screen coordinates of the press; after the fall-through both deltas are
					// 0, so both direction flags end up false.
					downX = ev.getRawX();
					downY = ev.getRawY();
					horizontalSwipe = false;
					// falls through to reset the direction flags
				case MotionEvent.ACTION_MOVE:
					float moveX = Math.abs(ev.getRawX() - downX);
					float moveY = Math.abs(ev.getRawY() - downY);
					// Example: down at (100, 200), move to (125, 205): 25 > 10 and 5 < 25, so the
					// gesture is horizontal and is intercepted. Other actions, such as UP, keep
					// the flags from the last move.
					if(moveX > 10 && moveY < moveX) {
						horizontalSwipe = true;
						verticalSwipe = false;
					} else if (moveY > 10 && moveY > moveX) {
						horizontalSwipe = false;
						verticalSwipe = true;
					} else {
						horizontalSwipe = false;
						verticalSwipe = false;
					}
					break;
			}

			// intercept only when the gesture has one clear direction
			if ((!horizontalSwipe || verticalSwipe) && (horizontalSwipe || !verticalSwipe)) {
				ret = false;
			}
		}
		return ret;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}


}
