/*
 * Keeps one history group open: when a group expands, every other group index in historySites is
 * collapsed, and the expanded group is then selected so it scrolls into view.
 */
package com.oa.eastfirst;

import android.widget.ExpandableListView;

class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final FavoritesActivity activity;

    GroupExpandListener(final FavoritesActivity favoritesActivity) {
        this.activity = favoritesActivity;
    }

    @Override
    public void onGroupExpand(final int i) {
        for (int j = 0; j < activity.historySites.size(); ++j) {
            if (i != j) {
                activity.historyList.collapseGroup(j);
            }
        }
        activity.historyList.setSelectedGroup(i);
    }
}
