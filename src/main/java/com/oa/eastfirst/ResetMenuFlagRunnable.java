/*
 * Run once, it clears MainActivity's stackViewOpened flag and touches nothing else.
 */
package com.oa.eastfirst;

/**
 * Ends openStackView's one-second guard, so the window stack can be opened again.
 */
class ResetMenuFlagRunnable implements Runnable {
    final MainActivity activity;

    ResetMenuFlagRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        activity.stackViewOpened = false;
    }
}
