/*
 * Runs on the UI thread with a page fetched by LoadMoreTask: it picks the fragment's refreshCount
 * from the page size, then appends the page to loadedNewsList, adds the extra list entries and
 * notifies the adapter.
 */
package com.oa.eastfirst.fragemnt;

import com.oa.eastfirst.application.BaseApplication;

import java.util.List;

class AppendNewsTask implements Runnable {
    final LoadMoreTask parent;
    final List list;

    AppendNewsTask(LoadMoreTask parent, List list) {
        this.parent = parent;
        this.list = list;
    }

    @Override
    public void run() {
        if (list != null) {
            // Example: a page of 25 items takes this branch and sets refreshCount to zero, while
            // 12 items take the next branch and mark loadMoreResult no_more.
            if (list.size() >= 19) {
                parent.fragment.refreshCount = parent.fragment.zero;
            } else if (list.size() < 19 && list.size() >= 0) {
                // fewer than a full page means there is nothing more to load
                parent.fragment.refreshCount = parent.fragment.pageSize;
                BaseApplication.loadMoreResult = "no_more";
            }
        } else {
            // A null list keeps lastPosition and leaves loadedNewsList unchanged.
            parent.fragment.refreshCount = parent.fragment.lastPosition;
        }
        if (list != null) {
            parent.fragment.loadedNewsList.addAll(list);
            // The second argument is the size after appending, so the extra entries are placed
            // against the combined list.
            parent.fragment.addBaiduAbTolist(parent.fragment.loadedNewsList, parent.fragment.loadedNewsList.size());
            parent.fragment.adapter.notifyDataSetChanged();
        }
    }
}
