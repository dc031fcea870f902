package com.oa.eastfirst.view;

import android.os.Handler;
import android.os.Message;

class HomeHandler extends Handler {
    final HomePartView owner;

    HomeHandler(HomePartView homePartView) {
        this.owner = homePartView;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Code 16 marks a failed weather load; after three retries it stops.
            case 16:
                // Weather not loaded: retry the location lookup up to three times.
                if (this.owner.retryCount < 3) {
                    this.owner.retryCount++;
                    if (this.owner.rootView != null) {
                        // Waits 6 seconds before retrying; nothing is scheduled if the root view
                        // is gone.
                        this.owner.rootView.postDelayed(new DelayedRefreshRunnable(this), 6000);
                        return;
                    }
                    return;
                }
                return;
            // Code 17 marks success; the time of the successful update is saved.
            case 17:
                this.owner.updateWeatherView();
                this.owner.mEditor.putLong("time", System.currentTimeMillis());
                this.owner.mEditor.commit();
                return;
            default:
                return;
        }
    }
}
