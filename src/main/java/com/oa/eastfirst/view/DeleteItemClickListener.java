/*
 * Confirm button of the delete dialog: removes the site from the grid and the saved URLs through
 * HomePageView, then closes the dialog.
 */
package com.oa.eastfirst.view;

import android.app.Dialog;
import android.view.View;

import com.oa.eastfirst.domain.WebsiteInfo;

class DeleteItemClickListener implements View.OnClickListener {
	private final HomePageView owner;
	private final WebsiteInfo info;
	private final Dialog dialog;

	DeleteItemClickListener(HomePageView homePage, WebsiteInfo info, Dialog dialog) {
		this.owner = homePage;
		this.info = info;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		owner.deleteWebsite(info);
        dialog.dismiss();
	}
}
