// Stand-in for the unknown outside SDK's com.sdk.config.SdkConfigBuilder, which no registry serves.
// It keeps the settings it is given and starts nothing.
package com.sdk.config;

import android.content.Context;

public class SdkConfigBuilder {
    private static final SdkConfigBuilder INSTANCE = new SdkConfigBuilder();

    private Context context;
    private int mode;
    private long interval;

    public static SdkConfigBuilder getInstance() {
        return INSTANCE;
    }

    public SdkConfigBuilder with(Context context) {
        this.context = context;
        return this;
    }

    public SdkConfigBuilder setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public SdkConfigBuilder setInterval(long interval) {
        this.interval = interval;
        return this;
    }
}
