/*
 * Sends one statistics GET request per call, with the user name, channel, page type, action and
 * position as query parameters, and ignores the response.
 */
package com.oa.eastfirst.util;

import android.content.Context;
import android.text.TextUtils;

import com.miraria.mobiletool.NetworkHelper;
import com.oa.eastfirst.account.UserSession;

public class EventTracker {
    private static String cachedUid;
    private static String cachedDeviceId;

    public static void track(Context context, String pageType, int action, String position) {
        // Both values are kept in static fields once non-empty; while they are empty, each call
        // reads them again.
        if (TextUtils.isEmpty(cachedUid)) {
            cachedUid = UserSession.getUserName(context);
        }

        if (TextUtils.isEmpty(cachedDeviceId)) {
            cachedDeviceId = AppInfo.getChannel(context);
        }

        // The device parameter carries the value from AppInfo.getChannel.
        String url = "https://stats.example/a.gif"
                + "?cmd=25001"
                + "&uid=" + cachedUid
                + "&device=" + cachedDeviceId
                + "&page=" + pageType
                + "&action=" + action
                + "&position=" + position;
        NetworkHelper.ajaxRequestWithLog(context, url, null,
                String.class, false, true, new NoOpStringCallback());
    }
}
