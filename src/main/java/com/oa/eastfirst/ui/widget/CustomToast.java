/*
 * Toast subclass whose static showToast overloads all forward to ToastUtils: the resource-id form
 * shows a long toast, and both string forms show a centered toast, ignoring the duration and
 * immediate arguments.
 */
package com.oa.eastfirst.ui.widget;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import com.oa.eastfirst.util.ToastUtils;

public class CustomToast extends Toast {

	private static CustomToast instance = null;
	private static CustomToast lastInstance = null;
	TextView messageView;

	public static void showToast(Context context, int resId, int duration) {
		ToastUtils.showLongToast(context, resId);
	}

	public static void showToast(Context context, String message, int duration) {
		ToastUtils.showCenteredToast(context,message);
	}

	public static void showToast(Context context, String message,
			int duration, boolean immediate) {
		ToastUtils.showCenteredToast(context,message);
	}

	/**
	 * Writes into messageView, so messageView must be assigned before this is called.
	 */
	@Override
	public void setText(CharSequence s) {
		messageView.setText(s);
	}

	protected CustomToast() {
		super(null);
	}
}
