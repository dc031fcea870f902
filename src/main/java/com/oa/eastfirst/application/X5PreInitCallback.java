package com.oa.eastfirst.application;

import com.tencent.smtt.sdk.QbSdk;

/**
 * Callback passed to initX5Environment; both methods ignore the result.
 */
class X5PreInitCallback implements QbSdk.PreInitCallback {
    final BaseApplication application;

    X5PreInitCallback(BaseApplication application) {
        this.application = application;
    }

    @Override
    public void onCoreInitFinished() {

    }

    @Override
    public void onViewInitFinished(boolean finished) {
    }
}
