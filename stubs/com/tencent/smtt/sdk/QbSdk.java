// Stand-in for the Tencent X5 (TBS) web view SDK's com.tencent.smtt.sdk.QbSdk, which no registry serves.
// No X5 core is downloaded or loaded: the stand-in web view runs on the platform engine, so the
// start-up reports at once that the core is ready and that the X5 view is not in use.
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {
    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean x5Loaded);
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }
}
