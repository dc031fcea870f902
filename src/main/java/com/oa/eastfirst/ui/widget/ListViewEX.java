/*
 * List view that cancels a row click when the finger is lifted over a different row than it went
 * down on, and that measures itself to the full height of its rows.
 */
package com.oa.eastfirst.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class ListViewEX extends ListView {

	private int pressedPosition;

	public ListViewEX(Context context) {
		super(context);
	}

	public ListViewEX(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListViewEX(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean result = true;
		int action = ev.getActionMasked() & MotionEvent.ACTION_MASK;

		switch (action) {
			case MotionEvent.ACTION_DOWN:
				// Row under the press, or ListView's INVALID_POSITION when no row is there.
				pressedPosition = this.pointToPosition((int) ev.getX(),(int) ev.getY());
				result = super.dispatchTouchEvent(ev);
				break;
			// Moves are not passed on, so the list itself never sees the drag; the result stays
			// true.
			case MotionEvent.ACTION_MOVE:
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				// Example: pressed on row 3, lifted on row 5: the pressed state is cleared and the
				// UP is dropped, so neither row gets a click.
				if (action == MotionEvent.ACTION_UP
						&& this.pointToPosition((int) ev.getX(), (int) ev.getY()) != pressedPosition) {
					this.setPressed(false);
					this.invalidate();
					return result;
				}
				// A matching release, or a cancel, reaches the list once here.
				result = super.dispatchTouchEvent(ev);
				break;
			default:
				result = super.dispatchTouchEvent(ev);
				break;
		}
		return result;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with a huge size lets the list take the height of all its rows; shifting by 2
		// keeps the value clear of the mode bits of a measure spec.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}


}
