/*
 * Background refresh for the subscribe fragment: marks it loading, requests fresh news, caches the
 * list and urls, then posts RefreshDoneTask to the UI thread.
 */
package com.oa.eastfirst.fragemnt;

import com.oa.eastfirst.util.UiUtils;

class RefreshDataTask implements Runnable {
    final SubscribeNewsFragment fragment;

    RefreshDataTask(SubscribeNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.setLoading(true);
        fragment.searchInfo = fragment.newsDataFetcher.requestSearch("refresh", fragment.titleUrl, fragment.titleName, "", "", "");
        if (fragment.searchInfo != null) {
            fragment.newsList = fragment.searchInfo.getNewsList();
        } else {
            // A failed request still caches and posts with newsList null, so the UI is told either
            // way.
            fragment.newsList = null;
        }
        fragment.cacheNewsList();
        fragment.cacheUrls();
        UiUtils.runOnUiThread(new RefreshDoneTask(this));
    }
}
