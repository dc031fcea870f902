/*
 * Cancel button of the delete dialog; it only closes the dialog and leaves the site in place.
 */
package com.oa.eastfirst.view;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
	private final HomePageView owner;
	final Dialog dialog;

	DismissDialogListener(HomePageView homePage, Dialog dialog) {
		this.owner = homePage;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
        dialog.dismiss();
	}
}
