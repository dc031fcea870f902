/*
 * Sends the same "com.dftt.addwebview" broadcast as NovelCategoryClickListener through the
 * adapter's activity, but its "url" extra holds the novel's link instead of its category URL.
 */
package com.oa.eastfirst.fragemnt;

import android.content.Intent;
import android.view.View;

import com.oa.eastfirst.domain.NovelInfo;

class NovelLinkClickListener implements View.OnClickListener {
    private final NewsFragment.NewsListAdapter adapter;
    private final NovelInfo info;

    NovelLinkClickListener(NewsFragment.NewsListAdapter adapter, NovelInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent("com.dftt.addwebview");
        intent.putExtra("url", this.info.getLink());
        adapter.activity.sendBroadcast(intent);
    }
}
