/*
 * Handles the delete entry in a saved news item's popup menu: it asks FavoritesActivity to confirm
 * in dialog mode 1, naming the item's topic, then dismisses the popup.
 */
package com.oa.eastfirst;

import android.view.View;
import android.widget.PopupWindow;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.entity.FavoritesItem;

class FavoriteDeleteClickListener implements View.OnClickListener {
    final FavoritesItem item;
    final PopupWindow popup;
    final FavoritesActivity activity;

    FavoriteDeleteClickListener(final FavoritesActivity favoritesActivity, final FavoritesItem favoritesItem, final PopupWindow popupWindow) {
        this.activity = favoritesActivity;
        this.item = favoritesItem;
        this.popup = popupWindow;
    }

    @Override
    public void onClick(final View v) {
        // The item goes with mode 1, and the message reads "<text>:<topic>?".
        this.activity.showClearDialog(this.activity.getString(R.string.delete_fav) + ":" + this.item.getTopNewsInfo().getTopic() + "?", 1, this.item, null);
        this.popup.dismiss();
    }
}
