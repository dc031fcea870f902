/*
 * Holds the mode, item and site fixed when the dialog was built and hands them to confirmClear on
 * a tap; the dialog closes only after that call returns.
 */
package com.oa.eastfirst;

import android.view.View;

import com.oa.eastfirst.domain.WebsiteInfo;
import com.oa.eastfirst.entity.FavoritesItem;

/**
 * The confirm button of the clear dialog: deletes what the dialog asked about, then closes it.
 */
class ClearConfirmClickListener implements View.OnClickListener {
    final FavoritesActivity activity;
    final int mode;
    final FavoritesItem item;
    final WebsiteInfo site;

    ClearConfirmClickListener(FavoritesActivity activity, int mode, FavoritesItem item, WebsiteInfo site) {
        this.activity = activity;
        this.mode = mode;
        this.item = item;
        this.site = site;
    }

    @Override
    public void onClick(View v) {
        activity.confirmClear(mode, item, site);
        // Reads the activity's clearDialog field at tap time, so it closes whatever dialog is
        // stored there then.
        activity.clearDialog.dismiss();
    }
}
