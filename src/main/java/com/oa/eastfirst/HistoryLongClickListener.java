/*
 * On a long press on a bookmark row, opens the popup menu in mode 0 for the site at that position,
 * unless the bookmark adapter is in edit mode.
 */
package com.oa.eastfirst;

import android.view.View;
import android.widget.AdapterView;


class HistoryLongClickListener implements AdapterView.OnItemLongClickListener {

    final FavoritesActivity activity;

    HistoryLongClickListener(final FavoritesActivity favoritesActivity) {
        this.activity = favoritesActivity;
    }

    @Override
    public boolean onItemLongClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        if (!this.activity.bookAdapter.isEditMode()) {
            activity.showPopupMenu(view, 0, null, this.activity.selectableSites.get(position));
        }
        // The long press is consumed even in edit mode, so it never turns into an item click.
        return true;
    }
}
