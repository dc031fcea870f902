/*
 * Pool task that calls MainActivity.isDownloadable with the listener's activity and image URL,
 * running on whichever thread the pool supplies.
 */
package com.oa.eastfirst.view.browser;

import com.oa.eastfirst.MainActivity;

class SaveUrlRunnable implements Runnable {
    final ContextMenuHelper.DownloadMenuItemListener listener;

    SaveUrlRunnable(ContextMenuHelper.DownloadMenuItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        MainActivity.isDownloadable(listener.activity, listener.url);
    }
}
