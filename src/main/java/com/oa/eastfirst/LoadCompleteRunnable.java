/*
 * Posted by GroupedFavoritesLoader once historySites is filled; it tells FavoritesActivity to
 * refresh its history view.
 */
package com.oa.eastfirst;

class LoadCompleteRunnable implements Runnable {
    final GroupedFavoritesLoader loader;

    LoadCompleteRunnable(final GroupedFavoritesLoader groupedFavoritesLoader) {
        this.loader = groupedFavoritesLoader;
    }

    public void run() {
        this.loader.activity.refreshHistory();
    }
}
