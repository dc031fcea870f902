/*
 * Opens the favorite news entry in the tapped row by passing the adapter position to
 * FavoritesActivity.openNewsAt; the view and row id are not used.
 */
package com.oa.eastfirst;

import android.view.View;
import android.widget.AdapterView;

class FavoriteItemClickListener implements AdapterView.OnItemClickListener {
    final FavoritesActivity activity;

    FavoriteItemClickListener(final FavoritesActivity favoritesActivity) {
        this.activity = favoritesActivity;
    }

    @Override
    public void onItemClick(final AdapterView<?> i, final View v, final int n, final long lng) {
        this.activity.openNewsAt(n);
    }
}
