/*
 * Posts the task code string on the default EventBus when a share completes; every subscriber to
 * String events receives it. Errors and cancellations post nothing, so only completed shares are
 * reported.
 */
package com.oa.eastfirst.util;

import java.util.HashMap;

import cn.sharesdk.customshare.ShareCompleteImpl;
import cn.sharesdk.framework.Platform;

import org.greenrobot.eventbus.EventBus;

/**
 * Marks a share task as done once its share completes, by posting the task's code as
 * TaskActivity expects it.
 */
class TaskShareCallback implements ShareCompleteImpl {
    private final String taskCode;

    TaskShareCallback(String taskCode) {
        this.taskCode = taskCode;
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
        EventBus.getDefault().post(taskCode);
    }

    @Override
    public void onError() {
    }

    @Override
    public void onCancel() {
    }
}
