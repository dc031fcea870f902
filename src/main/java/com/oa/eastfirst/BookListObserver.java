/*
 * Forwards each change notification of the observed data set to the activity; invalidation is not
 * overridden and does nothing.
 */
package com.oa.eastfirst;

import android.database.DataSetObserver;

/**
 * Tells the favourites screen that its bookmark list changed (loaded, edited, deleted from).
 */
class BookListObserver extends DataSetObserver {
    final FavoritesActivity activity;

    BookListObserver(FavoritesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged() {
        activity.onBookmarksChanged();
    }
}
