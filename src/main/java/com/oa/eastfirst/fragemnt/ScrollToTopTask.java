/*
 * Runs on the UI thread after NewsReloadTask: shows the load result, then selects row 0 so the
 * list returns to its top.
 */
package com.oa.eastfirst.fragemnt;

class ScrollToTopTask implements Runnable {
    private final NewsReloadTask task;

    ScrollToTopTask(NewsReloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.fragment.showLoadResult();
        task.fragment.listView.setSelection(0);
    }
}
