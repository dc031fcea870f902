/*
 * When the favorites adapter reports a deletion, reloads the whole favorites list from the
 * activity; the deleted position is not used.
 */
package com.oa.eastfirst;

import com.oa.eastfirst.adapter.FavoritesAdapter;

class FavoritesActionListener2 implements FavoritesAdapter.OnItemDeleteListener {
    final FavoritesActivity activity;

    FavoritesActionListener2(final FavoritesActivity favoritesActivity) {
        this.activity = favoritesActivity;
    }

    @Override
    public void onItemDelete(final int n) {
        this.activity.reloadFavorites();
    }
}
