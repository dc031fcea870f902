/*
 * Keeps weak references to pushed activities in a static list, so the list never keeps them from
 * being collected, and finishes those still alive in one call; both methods lock on the class.
 */
package com.oa.eastfirst.util;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Activities opened on top of the main page (news details) that the main page closes when it
 * comes back to the front.
 */
public class ActivityStack {
    private static final List<WeakReference<Activity>> activities = new ArrayList<WeakReference<Activity>>();

    public static synchronized void pushActivity(Activity activity) {
        activities.add(new WeakReference<Activity>(activity));
    }

    /** Finishes every pushed activity still alive and forgets them all. */
    public static synchronized void clearActivities() {
        for (WeakReference<Activity> ref : activities) {
            Activity activity = ref.get();
            // Collected or already finishing activities are skipped, so finish is not called on
            // them again.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        // The list is emptied, skipped entries included, so each push is finished at most once.
        activities.clear();
    }
}
