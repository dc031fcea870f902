/*
 * Shows an alert for LoginActivity listing the platform, the action code and the throwable's text,
 * with a single Cancel button whose listener does nothing; the fields are fixed at construction,
 * so every run shows the same report.
 */
package com.oa.eastfirst.activity;

import cn.sharesdk.framework.Platform;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.util.AlertDialogHelper;

class PlatformErrorRunnable implements Runnable {
	final LoginActivity activity;
	final Platform platform;
	final int action;
	final Throwable throwable;

	PlatformErrorRunnable(LoginActivity activity, Platform platform, int action,
			Throwable throwable) {
		this.activity = activity;
		this.platform = platform;
		this.action = action;
		this.throwable = throwable;
	}

	@Override
	public void run() {
		AlertDialogHelper alertDialogHelper = new AlertDialogHelper(
				activity);
		// platform and throwable must be non-null, since toString is called on both.
		alertDialogHelper.setContent("Platform = " + platform.toString()
				+ "\naction = " + action + "\nThrowable = "
				+ throwable.toString());

		alertDialogHelper.setNegativeButton(activity.getString(R.string.Cancel),
				new NoOpDialogListener(this));
		alertDialogHelper.show();
	}
}
