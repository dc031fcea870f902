/*
 * Opens a recommended article in a new NewsDetailActivity and carries over the query string of the
 * current article.
 */
package com.oa.eastfirst;

import android.content.Intent;

import com.oa.eastfirst.entity.RecomendNewsInfo;
import com.oa.eastfirst.util.UiUtils;

class NewsDetailOpenRunnable implements Runnable {
    final NewsDetailActivity.NewsDetailJsBridge owner;
    final RecomendNewsInfo info;

    NewsDetailOpenRunnable(NewsDetailActivity.NewsDetailJsBridge newsDetailJsBridge, RecomendNewsInfo info) {
        this.owner = newsDetailJsBridge;
        this.info = info;
    }

    @Override
    public void run() {
        // newsUrl must contain '?'. With url a.html and newsUrl b.html?id=1 the result is
        // a.html?id=1; without a '?', indexOf gives -1 and substring throws.
        String fullUrl = info.getUrl() + owner.activity.newsUrl.substring(owner.activity.newsUrl.indexOf("?"), owner.activity.newsUrl.length());
        Intent intent = new Intent(UiUtils.getAppContext(), NewsDetailActivity.class);
        intent.putExtra("url", fullUrl);
        intent.putExtra("newsType", info.getFr());
        owner.activity.startActivity(intent);
    }
}
