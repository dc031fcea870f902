/*
 * Reads the browsing records from HistoryBookmarkStore opened with false and splits them into
 * today, yesterday and older groups using the formatted timestamp text. It then appends the three
 * groups to the activity's historySites and posts LoadCompleteRunnable so the activity refreshes
 * its history view. A null or empty result adds nothing and posts nothing.
 */
package com.oa.eastfirst;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.database.HistoryBookmarkStore;
import com.oa.eastfirst.domain.WebsiteInfo;
import com.oa.eastfirst.domain.WebsitesInfo;
import com.songheng.framework.util.DeviceIdUtils;

import java.util.ArrayList;
import java.util.List;

class GroupedFavoritesLoader implements Runnable {

    final FavoritesActivity activity;

    GroupedFavoritesLoader(final FavoritesActivity favoritesActivity) {
        this.activity = favoritesActivity;
    }

    public void run() {
        final List<WebsiteInfo> queryAll = new HistoryBookmarkStore(this.activity, false).queryAll();
        // With no records the groups are never built, so historySites keeps its previous contents.
        if (queryAll == null || queryAll.size() == 0) {
            return;
        }
        final WebsitesInfo websitesInfo = new WebsitesInfo();
        final WebsitesInfo websitesInfo2 = new WebsitesInfo();
        final WebsitesInfo websitesInfo3 = new WebsitesInfo();
        final ArrayList<WebsiteInfo> list = new ArrayList<WebsiteInfo>();
        final ArrayList<WebsiteInfo> list2 = new ArrayList<WebsiteInfo>();
        // list3 is raw-typed, hence the cast when it is attached, but it still receives only
        // WebsiteInfo entries.
        final ArrayList list3 = new ArrayList();
        websitesInfo.setInfos(list);
        websitesInfo2.setInfos(list2);
        websitesInfo3.setInfos((List) list3);
        // The group labels use the same localized strings that the formatted time text is matched
        // against below.
        websitesInfo.setTime(this.activity.getString(R.string.today));
        websitesInfo2.setTime(this.activity.getString(R.string.yesterday));
        websitesInfo3.setTime(this.activity.getString(R.string.two_days_ago));
        // group entries by today, yesterday and older, newest first
        for (final WebsiteInfo websiteInfo : queryAll) {
            if (websiteInfo != null) {
                // Grouping depends on formatTime's text starting with the localized "today" or
                // "yesterday" string. Any other text, such as a plain date, lands in the older
                // group.
                final String timeText = DeviceIdUtils.formatTime(websiteInfo.getTime(), this.activity);
                if (!timeText.startsWith(this.activity.getString(R.string.today))) {
                    if (timeText.startsWith(this.activity.getString(R.string.yesterday))) {
                        // Inserting at index 0 reverses the order queryAll returned within each
                        // group.
                        list2.add(0, websiteInfo);
                    } else {
                        list3.add(0, websiteInfo);
                    }
                } else {
                    list.add(0, websiteInfo);
                }
            }
        }
        // Each group is added even when empty, always in the order today, yesterday, older.
        this.activity.historySites.add(websitesInfo);
        this.activity.historySites.add(websitesInfo2);
        this.activity.historySites.add(websitesInfo3);
        this.activity.handler.post(new LoadCompleteRunnable(this));
    }
}
