/*
 * Runs on the UI thread after SubscribeRefreshTask: restores the cached list into the fragment,
 * then notifies the adapter so the rows redraw.
 */
package com.oa.eastfirst.fragemnt;

class SubscribeUpdateTask implements Runnable {
    private final SubscribeRefreshTask task;

    SubscribeUpdateTask(SubscribeRefreshTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.fragment.restoreCachedList();
        task.fragment.adapter.notifyDataSetChanged();
    }
}
