/*
 * Runs on the UI thread after NewsRefreshTask and shows the fragment's load result.
 */
package com.oa.eastfirst.fragemnt;

class RefreshCompleteTask implements Runnable {
    private final NewsRefreshTask task;

    RefreshCompleteTask(NewsRefreshTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.fragment.showLoadResult();
    }
}
