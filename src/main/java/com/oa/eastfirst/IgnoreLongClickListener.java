/*
 * Swallows long presses on a list: returning true marks each one handled, so neither a context
 * menu nor an item click follows.
 */
package com.oa.eastfirst;

import android.view.View;
import android.widget.AdapterView;

class IgnoreLongClickListener implements AdapterView.OnItemLongClickListener {
    final FavoritesActivity activity;

    IgnoreLongClickListener(final FavoritesActivity favoritesActivity) {
        this.activity = favoritesActivity;
    }

    @Override
    public boolean onItemLongClick(final AdapterView<?> i, final View v, final int n, final long lng) {
        return true;
    }
}
