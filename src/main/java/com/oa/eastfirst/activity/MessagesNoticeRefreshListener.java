/*
 * On pull-to-refresh, resets announcementPageIndex to 0 and requests the first announcements page,
 * which the data callback treats as a full replacement. While the list is empty, it shows a
 * loading message.
 */
package com.oa.eastfirst.activity;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Notice list refresh listener
 */
class MessagesNoticeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

  final MessagesActivity messagesActivity;

  MessagesNoticeRefreshListener(MessagesActivity messagesActivity) {
    this.messagesActivity = messagesActivity;
  }

  @Override
  public void onRefresh() {
    messagesActivity.announcementPageIndex = 0;
    messagesActivity.loadMessages(1, messagesActivity.announcementPageIndex);

    if (messagesActivity.announcementItems.size() == 0) {
      messagesActivity.announcementEmptyView.setText("正在获取公告");
    }
  }

}
