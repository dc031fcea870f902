/*
 * Loads the next announcements page when scrolling comes to rest on the last row.
 */
package com.oa.eastfirst.activity;

import android.widget.AbsListView;

/**
 * Notice scroll listener
 */
class MessagesNoticeScrollListener implements android.widget.AbsListView.OnScrollListener {

  final MessagesActivity messagesActivity;

  MessagesNoticeScrollListener(MessagesActivity messagesActivity) {
    this.messagesActivity = messagesActivity;
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    int lastVisibleIndex = view.getLastVisiblePosition();
    // Three things must hold: the list has stopped, the last adapter row is visible, and
    // announcementRefreshing shows that the previous reply filled a page. announcementPageIndex
    // already points one past the last loaded page.
    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastVisibleIndex == messagesActivity.announcementAdapter.getCount() - 1 && messagesActivity.announcementRefreshing) {
      messagesActivity.loadMessages(1, messagesActivity.announcementPageIndex);
    }
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

  }

}
