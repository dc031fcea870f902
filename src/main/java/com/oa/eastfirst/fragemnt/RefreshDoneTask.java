/*
 * UI-thread step that follows RefreshDataTask and calls the fragment's onNewsLoaded.
 */
package com.oa.eastfirst.fragemnt;

class RefreshDoneTask implements Runnable {
    final RefreshDataTask parent;

    RefreshDoneTask(RefreshDataTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.fragment.onNewsLoaded();
    }
}
