/*
 * Runs on the UI thread after a refresh: loads the news into the list first, so selecting row 0
 * then applies to the new rows.
 */
package com.oa.eastfirst.fragemnt;

class ScrollTopTask implements Runnable {
    final RefreshWithSelectionTask parent;

    ScrollTopTask(RefreshWithSelectionTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.fragment.onNewsLoaded();
        parent.fragment.listView.setSelection(0);
    }
}
