/*
 * Rotates the exchange tips shown in TaskActivity's detail text. Each message 0 shows the tip at
 * pendingIndex, advances the index and schedules the next message 3 seconds later. The cycle stops
 * once taskInfo is null or the tip list is empty.
 */
package com.oa.eastfirst;

import android.os.Handler;
import android.os.Message;
import android.text.Html;

import com.oa.eastfirst.entity.TaskInfo;

import java.util.List;

/**
 * 通知消息
 */
class ExchangeTipsHandler extends Handler {

    final TaskActivity activity;

    ExchangeTipsHandler(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 0:
                if (activity.taskInfo != null) {
                    List<TaskInfo.ExchangeTipsBean> list = activity.taskInfo.getExchangeTips();
                    if (list != null && list.size() > 0) {
                        // The index is checked before use because taskInfo may have been replaced
                        // with a shorter list. For example, index 4 with 3 tips restarts at 0.
                        if (activity.pendingIndex >= list.size()) {
                            activity.pendingIndex = 0;
                        }
                        activity.detailText.reset();
                        activity.detailText.setText(Html.fromHtml(list.get(activity.pendingIndex).getTips()));
                        activity.pendingIndex++;
                        // The index wraps after advancing: with 3 tips, showing index 2 leaves
                        // pendingIndex at 0.
                        if (activity.pendingIndex >= list.size()) {
                            activity.pendingIndex = 0;
                        }
                        // Pending 0 messages are removed before re-posting, so there is one timer
                        // even when TaskListCallback sends another message 0 after a reload.
                        activity.handler.removeMessages(0);
                        activity.handler.sendEmptyMessageDelayed(0, 3000);
                    }
                }
                break;
        }
    }

}
