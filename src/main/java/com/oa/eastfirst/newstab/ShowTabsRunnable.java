/*
 * Runs on the main thread when database titles were found, hiding the popup and building tabs with
 * the thread's reload flag.
 */
package com.oa.eastfirst.newstab;

import com.oa.eastfirst.MainActivity;

/**
 * 显示tab
 */
class ShowTabsRunnable implements Runnable {
    final NewsLoadThread loadTask;

    ShowTabsRunnable(NewsLoadThread loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void run() {
        ((MainActivity) loadTask.tabs.activity).hidePopup();
        loadTask.tabs.prepareTabs(loadTask.reloadFlag);
    }
}
