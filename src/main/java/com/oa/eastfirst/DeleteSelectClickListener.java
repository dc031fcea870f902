/*
 * Asks FavoritesActivity to confirm deleting the selected bookmarks by showing its clear dialog in
 * mode 4, with no single item or site attached.
 */
package com.oa.eastfirst;

import android.view.View;

import com.ds.greenbrowser.R;

class DeleteSelectClickListener implements View.OnClickListener {
    final FavoritesActivity activity;

    DeleteSelectClickListener(final FavoritesActivity favoritesActivity) {
        this.activity = favoritesActivity;
    }

    @Override
    public void onClick(final View v) {
        this.activity.showClearDialog(this.activity.getString(R.string.delete_select_book), 4, null, null);
    }
}
