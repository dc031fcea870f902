/*
 * Handles clicks on the load-more footer: it sets the shared static load state to loading, redraws
 * the footer through the adapter, then asks the owning fragment for the next page if the adapter
 * has one.
 */
package com.oa.eastfirst.fragemnt;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {
    private final NewsFragment.NewsListAdapter adapter;

    LoadMoreClickListener(NewsFragment.NewsListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NewsFragment.loadMoreState = NewsFragment.STATE_LOADING;
        adapter.updateLoadMoreState();
        if (adapter.fragment != null) {
            adapter.fragment.loadMore();
        }
    }
}
