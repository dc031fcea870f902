/*
 * Runs on the handler's thread. For a message whose what equals AdManager.refreshWhat, it calls
 * the manager's refresh listener if one is set; other messages are ignored.
 */
package com.oa.eastfirst.home;

import android.os.Handler;
import android.os.Message;

class AdHandler extends Handler {
    final AdManager out;

    AdHandler(AdManager out) {
        this.out = out;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == out.refreshWhat) {
            if (out.refreshListener != null) {
                out.refreshListener.onRefresh();
            }
        }
    }
}
