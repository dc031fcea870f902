/*
 * Reads the JSON queue from its own preferences file, removes the head and writes the rest back at
 * once. Then it builds a notification whose tap intent carries the head's URL. Every notification
 * uses one id and one request code, so each new one replaces the last one shown and its pending
 * intent.
 */
package com.oa.eastfirst.account;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.NotifyNewsDetailActivity;
import com.oa.eastfirst.entity.NewsPushInfo;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Pushed news waits in a queue in the preferences (one JSON object a push: title, content, url)
 * until the user leaves the app; then the oldest is shown as a notification that opens the
 * article through NotifyNewsDetailActivity. One at a time, so leaving again shows the next.
 */
public class PushNotifier {
    private static final String PREFS = "push_queue";
    private static final String KEY_QUEUE = "queue";
    private static final String CHANNEL = "news_push";
    private static final int NOTIFICATION_ID = 1001;

    public static void showNext(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        JSONArray queue;
        try {
            // A missing key yields an empty array. A value that is not valid JSON is treated the
            // same way, so nothing is shown and the stored text is left untouched.
            queue = new JSONArray(prefs.getString(KEY_QUEUE, "[]"));
        } catch (JSONException e) {
            queue = new JSONArray();
        }
        if (queue.length() == 0) {
            return;
        }
        // Example: a queue of [a, b, c] shows a and stores [b, c]; the next call shows b.
        NewsPushInfo push = new NewsPushInfo(queue.optString(0));
        JSONArray rest = new JSONArray();
        for (int i = 1; i < queue.length(); i++) {
            rest.put(queue.opt(i));
        }
        // Removed and committed before the URL check, so a push with no URL is dropped for good
        // instead of blocking the queue. commit writes synchronously, so a quick second call reads
        // the shortened queue.
        prefs.edit().putString(KEY_QUEUE, rest.toString()).commit();
        if (push.getUrl() == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("url", push.getUrl());
        bundle.putString("type", "push");
        Intent intent = new Intent(context, NotifyNewsDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("topnewsinfo", bundle);
        // FLAG_UPDATE_CURRENT with a fixed request code replaces the extras of any existing
        // pending intent, so a tap opens the latest article and not an older one.
        PendingIntent pending = PendingIntent.getActivity(context, NOTIFICATION_ID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Creating one again with the same id changes nothing
        // beyond its name, so repeating it on each call needs no check.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // setAutoCancel removes the notification once it is tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(android.R.drawable.stat_notify_more)
                .setContentTitle(push.getTitle())
                .setContentText(push.getContent())
                .setAutoCancel(true)
                .setContentIntent(pending);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
