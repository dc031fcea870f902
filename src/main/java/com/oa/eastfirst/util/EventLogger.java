/*
 * Writes one info log line per event id, with the label appended only when one is given.
 */
package com.oa.eastfirst.util;

import android.util.Log;

/**
 * Records the app's numbered user-action events ("3" favourite added, "4" favourite removed,
 * "8" favourites opened, "10" font size, "12" statistics page) with an optional label. Analytics
 * is a remote service, so the events are written to the log where a collector can read them.
 */
public class EventLogger {
    private static final String TAG = "EventLogger";

    public static void logEvent(String eventId, String label) {
        // A null label logs just the id, so callers may pass null for events that have no label.
        if (label == null) {
            Log.i(TAG, "event " + eventId);
        } else {
            Log.i(TAG, "event " + eventId + " label " + label);
        }
    }
}
