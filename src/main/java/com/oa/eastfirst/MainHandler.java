/*
 * Handler tied to the main looper, whichever thread constructs it; it holds the main activity for
 * the work posted to it.
 */
package com.oa.eastfirst;

import android.os.Handler;
import android.os.Looper;

/**
 * The main screen's handler: delayed flag resets and back-navigation runnables are posted to it,
 * and releaseWindowInfos drops them all at once.
 */
class MainHandler extends Handler {
    final MainActivity activity;

    MainHandler(MainActivity mainActivity) {
        super(Looper.getMainLooper());
        this.activity = mainActivity;
    }
}
