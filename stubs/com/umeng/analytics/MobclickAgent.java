// Stand-in for Umeng analytics' MobclickAgent (old 6.x API), which no registry serves.
// Analytics is a remote service: this stand-in only logs the calls locally and sends nothing.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public enum EScenarioType {
        E_UM_NORMAL
    }

    public static class UMAnalyticsConfig {
        public final Context context;
        public final String appKey;
        public final String channel;
        public final EScenarioType scenarioType;

        public UMAnalyticsConfig(Context context, String appKey, String channel, EScenarioType scenarioType) {
            this.context = context;
            this.appKey = appKey;
            this.channel = channel;
            this.scenarioType = scenarioType;
        }
    }

    public static void startWithConfigure(UMAnalyticsConfig config) {
        // Only the channel is logged here; the app key, context and scenario type are ignored,
        // whereas Umeng's SDK uses them to set up its reporting session.
        Log.d(TAG, "startWithConfigure channel=" + config.channel);
    }

    public static void onEvent(Context context, String eventId) {
        Log.d(TAG, "onEvent " + eventId);
    }

    public static void onPageStart(String pageName) {
        Log.d(TAG, "onPageStart " + pageName);
    }

    public static void onPageEnd(String pageName) {
        Log.d(TAG, "onPageEnd " + pageName);
    }

    public static void openActivityDurationTrack(boolean enabled) {
        Log.d(TAG, "openActivityDurationTrack " + enabled);
    }
}
