/*
 * Shares a site from its popup menu by passing its title and URL to DeviceIdUtils.shareUrl, then
 * dismisses the popup.
 */
package com.oa.eastfirst;

import android.view.View;
import android.widget.PopupWindow;

import com.oa.eastfirst.domain.WebsiteInfo;
import com.songheng.framework.util.DeviceIdUtils;

class ShareClickListener implements View.OnClickListener {
    final FavoritesActivity activity;
    final WebsiteInfo info;
    final PopupWindow popup;

    ShareClickListener(final FavoritesActivity favoritesActivity, final WebsiteInfo websiteInfo, final PopupWindow popupWindow) {
        this.activity = favoritesActivity;
        this.info = websiteInfo;
        this.popup = popupWindow;
    }

    @Override
    public void onClick(final View v) {
        DeviceIdUtils.shareUrl(this.activity, this.info.getTitle(), this.info.getUrl());
        // The popup is closed only after the share call has returned.
        this.popup.dismiss();
    }
}
