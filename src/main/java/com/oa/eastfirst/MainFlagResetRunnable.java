/*
 * Runnable that clears MainActivity's static backNavigating flag; run does not use the activity
 * reference it holds.
 */
package com.oa.eastfirst;

class MainFlagResetRunnable implements Runnable {
    final MainActivity activity;

    MainFlagResetRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        MainActivity.backNavigating = false;
    }
}
