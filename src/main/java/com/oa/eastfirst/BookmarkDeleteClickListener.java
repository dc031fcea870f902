/*
 * Handles the delete entry of a site's popup menu in FavoritesActivity by asking the activity for
 * a confirmation dialog that names the site, then closes the popup.
 */
package com.oa.eastfirst;

import android.view.View;
import android.widget.PopupWindow;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.domain.WebsiteInfo;

class BookmarkDeleteClickListener implements View.OnClickListener {
    final int position;
    final WebsiteInfo info;
    final FavoritesActivity activity;
    final PopupWindow popup;


    BookmarkDeleteClickListener(final FavoritesActivity favoritesActivity, final int position, final WebsiteInfo websiteInfo, final PopupWindow popupWindow) {
        this.activity = favoritesActivity;
        this.position = position;
        this.info = websiteInfo;
        this.popup = popupWindow;
    }

    @Override
    public void onClick(final View v) {
        // A position of 0 selects dialog mode 0 with the delete-bookmark text; any other value
        // selects mode 2 with the delete-history text. Either way the message reads
        // "<text>:<title>?".
        if (this.position == 0) {
            this.activity.showClearDialog(this.activity.getString(R.string.delete_book) + ":" + this.info.getTitle() + "?", 0, null, this.info);
        } else {
            this.activity.showClearDialog(this.activity.getString(R.string.delete_history) + ":" + this.info.getTitle() + "?", 2, null, this.info);
        }
        this.popup.dismiss();
    }
}
