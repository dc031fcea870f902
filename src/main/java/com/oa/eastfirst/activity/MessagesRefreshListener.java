/*
 * On pull-to-refresh, sets announcementPage to 0 and requests tab 0 from the first page. The
 * messages tab pages with announcementPage. While the list is empty, it shows a loading message.
 */
package com.oa.eastfirst.activity;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Message list refresh listener
 */
class MessagesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

  final MessagesActivity messagesActivity;

  MessagesRefreshListener(MessagesActivity messagesActivity) {
    this.messagesActivity = messagesActivity;
  }

  @Override
  public void onRefresh() {
    messagesActivity.announcementPage = 0;
    messagesActivity.loadMessages(0, messagesActivity.announcementPage);
    if (messagesActivity.messageItems.size() == 0) {
      messagesActivity.messageEmptyView.setText("正在获取消息");
    }

  }

}
