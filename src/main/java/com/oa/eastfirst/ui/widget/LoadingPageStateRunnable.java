/*
 * Runnable that applies a load task's result: it stores the state's integer value on the task's
 * page and redraws it through showPage; a null state changes nothing.
 */
package com.oa.eastfirst.ui.widget;

class LoadingPageStateRunnable implements Runnable {
    final LoadingPage.LoadTask lt;
    final LoadingPage.PageState state;

    LoadingPageStateRunnable(LoadingPage.LoadTask loadTask, LoadingPage.PageState pageState) {
        lt = loadTask;
        state = pageState;
    }

    @Override
    public void run() {
        if (state != null) {
            lt.page.state = state.getValue();
            lt.page.showPage();
        }
    }
}
