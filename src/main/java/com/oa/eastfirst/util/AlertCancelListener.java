/*
 * A dialog button listener that cancels the dialog, whichever button was pressed.
 */
package com.oa.eastfirst.util;

import android.content.DialogInterface;

final class AlertCancelListener implements DialogInterface.OnClickListener {
	AlertCancelListener() {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
