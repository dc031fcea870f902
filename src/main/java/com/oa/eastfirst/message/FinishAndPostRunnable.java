package com.oa.eastfirst.message;

import android.text.TextUtils;

import com.miraria.mobiletool.ToastUtil;
import com.oa.eastfirst.util.AppConfig;

import org.greenrobot.eventbus.EventBus;

/**
 * Finishing sequence for IntegralActivity: it announces the result on EventBus, shows the
 * activity's own tips text if there is any, then closes the activity.
 */
class FinishAndPostRunnable implements Runnable {
    final IntegralActivity.JsBridge listener;

    FinishAndPostRunnable(IntegralActivity.JsBridge listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
    	// The task code is posted only when it was set, while the finish event below is always
    	// posted.
    	if (listener.activity.taskCode != null)
    		EventBus.getDefault().post(listener.activity.taskCode);
    		
		EventBus.getDefault().post(AppConfig.FINISH_EVENT);
    	if (!TextUtils.isEmpty(listener.activity.tips))
    		ToastUtil.showBottomToast(listener.activity.tips);
		// finish() comes last, so subscribers get both events before the activity closes.
		listener.activity.finish();
    }
}
