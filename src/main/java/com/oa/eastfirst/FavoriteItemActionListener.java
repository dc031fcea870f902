/*
 * Opens the saved news item fixed at construction by passing it to FavoritesActivity.openNews
 * whenever the view is clicked.
 */
package com.oa.eastfirst;

import android.view.View;

import com.oa.eastfirst.entity.FavoritesItem;

class FavoriteItemActionListener implements View.OnClickListener {
    final FavoritesActivity activity;
    final FavoritesItem item;


    FavoriteItemActionListener(final FavoritesActivity favoritesActivity, final FavoritesItem favoritesItem) {
        this.activity = favoritesActivity;
        this.item = favoritesItem;
    }

    @Override
    public void onClick(final View v) {
        this.activity.openNews(this.item);
    }
}
