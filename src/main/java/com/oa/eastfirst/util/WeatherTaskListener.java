/*
 * Receives the weather response, strips the title tags, and appends "|" and the task's city. It
 * then sends handleCommand's status code to the task's handler, and any exception, such as a null
 * payload, sends 16 instead.
 */
package com.oa.eastfirst.util;

import android.text.TextUtils;

class WeatherTaskListener extends EventHub.NoopListener {
    final WeatherTask task;

    WeatherTaskListener(WeatherTask weathertask, EventHub eventhub) {
        eventhub.super();
        task = weathertask;
    }

    @Override
    public void onEvent(EventHub.Event event) {
        String s;
        try {
            String s1 = event.getPayload().toString();
            s = s1.replace("<title>", "").replace("</title>", "");
            // An empty response gets no city and fails handleCommand's prefix check, giving 16.
            if (!TextUtils.isEmpty(s))
                s = (new StringBuilder()).append(s).append("|").append(task.city).toString();
            task.handler.sendEmptyMessage(task.handleCommand(s));
        } catch(Exception ex) {
            task.handler.sendEmptyMessage(16);
        }
    }
}
