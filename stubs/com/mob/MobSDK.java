// Stand-in for Mob's com.mob.MobSDK (ShareSDK's initialiser), which no registry serves.
// Share and sign-in are remote services: init only keeps the app key and contacts nothing.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;
    private static String appKey;

    public static void init(Context context, String appKey, String appSecret) {
        MobSDK.context = context;
        MobSDK.appKey = appKey;
    }

    static Context getContext() {
        return context;
    }
}
