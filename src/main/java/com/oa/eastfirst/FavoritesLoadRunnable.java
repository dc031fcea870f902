/*
 * Reads all entries from HistoryBookmarkStore opened with true, stores them on the activity as
 * selectableSites, and posts FavoritesPostRunnable to the activity's handler so that it hands them
 * to the adapter.
 */
package com.oa.eastfirst;

import com.oa.eastfirst.database.HistoryBookmarkStore;
import com.oa.eastfirst.domain.WebsiteInfo;

import java.util.List;

/**
 * 收藏
 */
class FavoritesLoadRunnable implements Runnable {
    final FavoritesActivity activity;

    FavoritesLoadRunnable(final FavoritesActivity favoritesActivity) {
        this.activity = favoritesActivity;
    }

    public void run() {
        final List<WebsiteInfo> queryAll = new HistoryBookmarkStore(this.activity, true).queryAll();
        // Assigned before posting, so the posted runnable reads this list.
        this.activity.selectableSites = queryAll;
        this.activity.handler.post(new FavoritesPostRunnable(this));
    }
}
