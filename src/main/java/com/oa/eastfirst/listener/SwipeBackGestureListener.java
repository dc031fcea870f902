/*
 * Turns a rightward horizontal drag into a back press on the given activity. Every other gesture
 * callback does nothing and reports the event as unhandled.
 */
package com.oa.eastfirst.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.oa.eastfirst.base.BaseXINActivity;

public class SwipeBackGestureListener implements GestureDetector.OnGestureListener{
	
	BaseXINActivity activity;
	
	public SwipeBackGestureListener(BaseXINActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		boolean result = false;
		// Triggers once the finger is more than 100 px right of the down point and has drifted
		// under 60 px vertically. For example, a drag of 150 px right and 20 px down calls
		// onBackPressed; 150 px right and 80 px down does not.
		if (e2.getX() - e1.getX() > 100
					&& Math.abs(e1.getY() - e2.getY()) < 60) {
			activity.onBackPressed();
			result = true;
		}
		return result;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

}
