/*
 * Deletes each WebsiteInfo in the given list from HistoryBookmarkStore opened with true, matching
 * stored records by title or time through deleteByTitleOrTime.
 */
package com.oa.eastfirst;

import com.oa.eastfirst.database.HistoryBookmarkStore;
import com.oa.eastfirst.domain.WebsiteInfo;

import java.util.ArrayList;

class SaveWebsitesRunnable implements Runnable {
    final ArrayList list;
    final FavoritesActivity activity;

    SaveWebsitesRunnable(final FavoritesActivity favoritesActivity, final ArrayList list) {
        this.activity = favoritesActivity;
        this.list = list;
    }

    public void run() {
        final HistoryBookmarkStore historyBookmarkStore = new HistoryBookmarkStore(activity, true);
        for (int i = 0; i < this.list.size(); ++i) {
            // The list is raw-typed, so each element is cast here, and any element that is not a
            // WebsiteInfo throws ClassCastException.
            final WebsiteInfo websiteInfo = (WebsiteInfo) this.list.get(i);
            historyBookmarkStore.deleteByTitleOrTime(websiteInfo.getTitle(), websiteInfo.getTime());
        }
    }
}
