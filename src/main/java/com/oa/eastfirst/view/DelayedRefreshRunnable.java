package com.oa.eastfirst.view;

class DelayedRefreshRunnable implements Runnable {
    final HomeHandler handler;

    DelayedRefreshRunnable(HomeHandler homeHandler) {
        this.handler = homeHandler;
    }

    public void run() {
        // Passes false, so a saved place is reused before any new lookup.
        this.handler.owner.refreshLocation(false);
    }
}
