/*
 * Drives simulated page progress: each message 1 adds one to the controller's counter and reposts
 * itself 10 ms later, until the count passes 90 or real progress takes over, then resets it to 0.
 */
package com.oa.eastfirst.view;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {

    final SuggestionController owner;

    ProgressHandler(SuggestionController owner) {
        this.owner = owner;
    }

    @Override
    public void dispatchMessage(Message msg) {
        if (msg.what == 1) {
            owner.progress++;
            if (owner.progress <= 90 && !owner.progressFinished) { // 进度未完成，且进度不为100%
                owner.progressBar.setProgress( owner.progress);
                owner.progressHandler.sendEmptyMessageDelayed(1, 10);
            } else {
                owner.progress = 0;
            }
        } // 此处可以扩展其它msg
    }
}
