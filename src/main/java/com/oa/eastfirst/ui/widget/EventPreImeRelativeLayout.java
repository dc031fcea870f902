/*
 * Relative layout that lets one listener take over all key events before the input method sees
 * them.
 */
package com.oa.eastfirst.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

public class EventPreImeRelativeLayout extends RelativeLayout {

	private OnPreImeKeyListener keyListener;

	public EventPreImeRelativeLayout(Context context) {
		super(context);
	}

	public EventPreImeRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EventPreImeRelativeLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnPreImeKeyListener(OnPreImeKeyListener keyListener) {
		this.keyListener = keyListener;
	}

	public interface OnPreImeKeyListener {
		boolean onPreImeKey(KeyEvent event);
	}

	@Override
	public boolean dispatchKeyEventPreIme(KeyEvent event) {
		// With a listener set, its return value is the whole result and the normal pre-IME
		// dispatch to children is skipped; without one, RelativeLayout's dispatch applies.
		if (keyListener != null) {
			return keyListener.onPreImeKey(event);
		} else {
			return super.dispatchKeyEventPreIme(event);
		}
	}
}
