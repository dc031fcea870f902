package com.oa.eastfirst.message;

import android.text.TextUtils;

import com.miraria.mobiletool.ToastUtil;
import com.oa.eastfirst.util.AppConfig;

import org.greenrobot.eventbus.EventBus;

/**
 * Variant of FinishAndPostRunnable that shows the string passed in as the toast instead of the
 * activity's tips field, then closes the activity.
 */
class FinishWithUrlRunnable implements Runnable {
    final IntegralActivity.JsBridge listener;
    final String url;

    FinishWithUrlRunnable(IntegralActivity.JsBridge listener, String url) {
        this.listener = listener;
        this.url = url;
    }

    @Override
    public void run() {
    	if (listener.activity.taskCode != null)
    		EventBus.getDefault().post(listener.activity.taskCode);
		EventBus.getDefault().post(AppConfig.FINISH_EVENT);
    	// An empty or null string shows no toast, but the events are still posted and the activity
    	// still finishes.
    	if (!TextUtils.isEmpty(url))
    		ToastUtil.showBottomToast(url);
		listener.activity.finish();
    }
}
