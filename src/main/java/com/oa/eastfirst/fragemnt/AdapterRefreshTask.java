/*
 * Tells the news list adapter that its data changed; post it to the UI thread, where Android
 * adapter notifications must run.
 */
package com.oa.eastfirst.fragemnt;

class AdapterRefreshTask implements Runnable {
    private final NewsFragment.NewsListAdapter adapter;

    AdapterRefreshTask(NewsFragment.NewsListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.notifyDataSetChanged();
    }
}
