/*
 * Runnable that calls showPage on the loading page when run.
 */
package com.oa.eastfirst.ui.widget;

class LoadingPageShowRunnable implements Runnable {
    final LoadingPage lp;

    LoadingPageShowRunnable(LoadingPage loadingPage) {
        lp = loadingPage;
    }

    @Override
    public void run() {
        lp.showPage();
    }
}
