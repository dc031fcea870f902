/*
 * Sets up app-wide state from an Activity context. The constructor records the channel into
 * AppConfig, stores the screen size on BaseApplication, then starts analytics tagged with that
 * same channel. The context must be an Activity, because the constructor casts it to read the
 * default display's size.
 */
package com.oa.eastfirst;

import android.app.Activity;
import android.content.Context;

import com.oa.eastfirst.application.BaseApplication;
import com.oa.eastfirst.util.AppConfig;
import com.umeng.analytics.MobclickAgent;

/**
 * 渠道与设备信息
 */

public class AppInitializer {
    private Context context;

    public AppInitializer(Context ctx) {
        this.context = ctx;
        applyChannel();
        BaseApplication.screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        BaseApplication.screenHeight = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
        initAnalytics();
    }

    public static String getChannel(Context context) {
        return BaseApplication.getChannel(context);
    }

    private void initAnalytics() {
        // Any failure while building or starting the analytics config is swallowed, so startup
        // carries on without analytics.
        try {
            String channelName = getChannel(context);
            // 配置统计
            MobclickAgent.UMAnalyticsConfig config = new MobclickAgent.UMAnalyticsConfig(
                    context,
                    "YOUR_UMENG_APP_KEY",
                    channelName,
                    MobclickAgent.EScenarioType.E_UM_NORMAL);
            MobclickAgent.startWithConfigure(config);
        } catch (Exception e) {
            // 初始化统计失败
        }
    }

    public void applyChannel() {
        // 应用渠道
        AppConfig.channel = getChannel(context);
    }
}
