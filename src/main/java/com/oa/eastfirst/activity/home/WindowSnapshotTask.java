/*
 * Posted after a new window is created: it captures the container's root view as a bitmap, stores
 * the bitmap in that window record and posts the record on the default EventBus for any WindowInfo
 * subscriber.
 */
package com.oa.eastfirst.activity.home;

import android.graphics.Bitmap;

import com.oa.eastfirst.domain.WindowInfo;
import com.oa.eastfirst.util.ViewSnapshots;

import org.greenrobot.eventbus.EventBus;

class WindowSnapshotTask implements Runnable {
    final HomeContainer home;
    final WindowInfo window;

    WindowSnapshotTask(HomeContainer home, WindowInfo window) {
        this.home = home;
        this.window = window;
    }

    @Override
    public void run() {
        Bitmap bitmap = ViewSnapshots.capture(home.activity, home.rootView);
        window.bitmap = bitmap;
        EventBus.getDefault().post(window);
    }
}
