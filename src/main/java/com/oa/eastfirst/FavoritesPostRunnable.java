/*
 * Runs on the activity's handler after FavoritesLoadRunnable and gives the loaded selectableSites
 * list to the bookmark adapter.
 */
package com.oa.eastfirst;

class FavoritesPostRunnable implements Runnable {
    final FavoritesLoadRunnable loader;

    FavoritesPostRunnable(final FavoritesLoadRunnable favoritesLoadRunnable) {
        this.loader = favoritesLoadRunnable;
    }

    public void run() {
        this.loader.activity.bookAdapter.setData(this.loader.activity.selectableSites);
    }
}
