/*
 * Moves the news list's selection to row 0, which brings it back to the top.
 */
package com.oa.eastfirst.fragemnt;

class NewsScrollTopTask implements Runnable {
    final NewsFragment fragment;

    NewsScrollTopTask(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.listView.setSelection(0);
    }
}
