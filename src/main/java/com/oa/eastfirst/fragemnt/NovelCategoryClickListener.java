/*
 * On click, broadcasts an intent with action "com.dftt.addwebview" through the adapter's activity,
 * carrying the novel's category URL as extra "url" for any receiver registered for that action.
 */
package com.oa.eastfirst.fragemnt;

import android.content.Intent;
import android.view.View;

import com.oa.eastfirst.domain.NovelInfo;

class NovelCategoryClickListener implements View.OnClickListener {
    private final NewsFragment.NewsListAdapter adapter;
    private final NovelInfo info;

    NovelCategoryClickListener(NewsFragment.NewsListAdapter adapter, NovelInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent("com.dftt.addwebview");
        intent.putExtra("url", this.info.getCategoryurl());
        adapter.activity.sendBroadcast(intent);
    }
}
