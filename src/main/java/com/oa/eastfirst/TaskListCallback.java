/*
 * Handles TaskActivity's task list request. A reply that parses into TaskInfo is cached under
 * "config_getTaskList" and stored on the activity; then, if the activity is not going away, it
 * starts the tip rotation, rebuilds the list and updates the banners. Errors show a network toast.
 * onEnd stops the refresh spinner and reloads the sign-in info.
 */
package com.oa.eastfirst;

import android.os.Build;

import com.ds.greenbrowser.R;
import com.miraria.mobiletool.NetworkHelper;
import com.miraria.mobiletool.Setting;
import com.miraria.mobiletool.ToastUtil;
import com.oa.eastfirst.entity.TaskInfo;
import com.oa.eastfirst.util.JsonParser;

class TaskListCallback implements NetworkHelper.RequestCallback<String> {
    final TaskActivity activity;

    TaskListCallback(TaskActivity taskActivity) {
        this.activity = taskActivity;
    }

    @Override
    public void onStart(String url) {
    }

    @Override
    public void onError(NetworkHelper.ErrorType error, String message, String url) {
        ToastUtil.showCenterToast(activity, activity.getString(R.string.net_error));
    }

    @Override
    public void onSuccess(String response, String url) {
        TaskInfo parsed = JsonParser.fromJson(TaskInfo.class, response);
        // A reply that does not parse leaves the list shown (and the cache) as they were.
        if (parsed == null) {
            ToastUtil.showCenterToast(activity, activity.getString(R.string.net_error));
            return;
        }
        // The raw response text is cached, not the parsed object.
        Setting.putString(activity, "config_getTaskList", response);
        activity.taskInfo = parsed;
        // isDestroyed exists only from API 17, so older versions fall back to isFinishing to skip
        // UI work for an activity that is closing.
        if (android.os.Build.VERSION.SDK_INT >= 17) {
            if (!activity.isDestroyed()) {
                if (activity.taskInfo != null && activity.taskInfo.getExchangeTips() != null && activity.taskInfo.getExchangeTips().size() > 0) {
                    // Message 0 starts ExchangeTipsHandler's rotation, and that handler clears
                    // pending 0 messages before re-posting, so repeated loads keep a single timer.
                    activity.handler.sendEmptyMessage(0);
                }
                activity.buildTaskList();
                // When adPagerManager is null, the banners are skipped.
                if (activity.adPagerManager != null) {
                    activity.adPagerManager.setBanners(activity.taskInfo.getBanner());
                }
            }
        } else {
            if (!activity.isFinishing()) {
                if (activity.taskInfo != null && activity.taskInfo.getExchangeTips() != null && activity.taskInfo.getExchangeTips().size() > 0) {
                    activity.handler.sendEmptyMessage(0);
                }
                activity.buildTaskList();
                if (activity.adPagerManager != null) {
                    activity.adPagerManager.setBanners(activity.taskInfo.getBanner());
                }
            }
        }
    }

    @Override
    public void onEnd(String url) {
        // Clears the pull-to-refresh indicator that the swipe gesture turned on.
        activity.swipeLayout.setRefreshing(false);
        activity.headerView.loadSignInfo(false);
    }
}
