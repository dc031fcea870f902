/*
 * On a long press, shows the popup menu in mode 1 for the favorite at that row, looked up by
 * position in the activity's favorites list.
 */
package com.oa.eastfirst;

import android.view.View;
import android.widget.AdapterView;


class FavoriteLongClickListener implements AdapterView.OnItemLongClickListener {
    final FavoritesActivity activity;

    FavoriteLongClickListener(final FavoritesActivity favoritesActivity) {
        this.activity = favoritesActivity;
    }

    @Override
    public boolean onItemLongClick(final AdapterView<?> i, final View v, final int n, final long lng) {
        this.activity.showPopupMenu(v, 1, this.activity.favorites.get(n), null);
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }
}
