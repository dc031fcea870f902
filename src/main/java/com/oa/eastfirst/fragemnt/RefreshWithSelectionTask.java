/*
 * Like RefreshDataTask, but a successful refresh posts ScrollTopTask so the list also returns to
 * the top.
 */
package com.oa.eastfirst.fragemnt;

import com.oa.eastfirst.util.UiUtils;

class RefreshWithSelectionTask implements Runnable {
    final SubscribeNewsFragment fragment;

    RefreshWithSelectionTask(SubscribeNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.setLoading(true);
        fragment.searchInfo = fragment.newsDataFetcher.requestSearch("refresh", fragment.titleUrl, fragment.titleName, "", "", "");
        // A failed fetch returns early: no caching and no UI callback, and loading is cleared.
        if (fragment.searchInfo == null) {
            fragment.newsList = null;
            fragment.setLoading(false);
            return;
        }
        fragment.newsList = fragment.searchInfo.getNewsList();
        fragment.newsList = fragment.searchInfo.getNewsList();
        // Caching happens here on the background thread before the UI task is posted, so
        // onNewsLoaded runs only after the cache is written.
        fragment.cacheNewsList();
        fragment.cacheUrls();
        UiUtils.runOnUiThread(new ScrollTopTask(this));
    }
}
