/*
 * Applies a fetched page on the UI thread: it sets the shared load-more state from the result,
 * then appends the items, calls addBaiduAbTolist and refreshes the adapter.
 */
package com.oa.eastfirst.fragemnt;

import com.oa.eastfirst.application.BaseApplication;

import java.util.List;

class NewsListUpdateTask implements Runnable {
    private final NewsListLoaderThread thread;
    private final List list;

    NewsListUpdateTask(NewsListLoaderThread thread, List list) {
        this.thread = thread;
        this.list = list;
    }

    @Override
    public void run() {
        int index = thread.fragment.newsItems.size() - 1;
        // An empty item list gives index -1, so a page result only extends a list that already has
        // items.
        if (index >= 0) {
            if (list != null) {
                // An empty page means there are no more results; a null page means the fetch
                // failed, and the footer is redrawn in the error state.
                if (list.size() == 0) {
                    NewsFragment.loadMoreState = NewsFragment.STATE_NO_MORE;
                    BaseApplication.loadMoreResult = "no_more";
                } else {
                    NewsFragment.loadMoreState = NewsFragment.STATE_LOADING;
                }
            } else {
                NewsFragment.loadMoreState = NewsFragment.STATE_ERROR;
                if (thread.fragment.newsAdapter != null) {
                    thread.fragment.newsAdapter.updateLoadMoreState();
                }
            }
            if (list != null && thread.fragment.isAdded()) {
                if (list.size() > 0) {
                    // Example: a page of 10 items calls addBaiduAbTolist with index 5 before the
                    // page is appended.
                    thread.fragment.addBaiduAbTolist(list, list.size() / 2);
                }
                thread.fragment.newsItems.addAll(list);
                thread.fragment.addBaiduAbTolist(thread.fragment.getNewsList(), thread.fragment.newsItems.size());
                thread.fragment.newsAdapter.notifyDataSetChanged();
            }
        }
    }
}
