/*
 * Stores the selected tab in messagePage, which the data callback checks before it applies a
 * reply. It then loads page 0 of that tab only if the tab's list is empty, so switching back to a
 * loaded tab keeps its rows without a new request.
 */
package com.oa.eastfirst.activity;

import com.ixrinix.widget.TabScrollView;

/**
 * Messages tab select listener
 */
class MessagesTabSelectListener implements TabScrollView.OnTabSelectedListener {

  final MessagesActivity messagesActivity;

  MessagesTabSelectListener(MessagesActivity messagesActivity) {
    this.messagesActivity = messagesActivity;
  }

  @Override
  public void onTabSelected(int index) {
    messagesActivity.messagePage = index;
    if (index == 0 && messagesActivity.messageItems.size() == 0) {
      messagesActivity.loadMessages(0, 0);
    } else if (index == 1 && messagesActivity.announcementItems.size() == 0) {
      messagesActivity.loadMessages(1, 0);
    }
  }

}
