/*
 * Dialog button listener whose click does nothing; used for the Cancel button of
 * PlatformErrorRunnable's alert.
 */
package com.oa.eastfirst.activity;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
	final PlatformErrorRunnable owner;

	NoOpDialogListener(PlatformErrorRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
