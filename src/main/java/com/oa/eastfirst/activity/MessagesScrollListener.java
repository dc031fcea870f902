/*
 * Requests the next messages page when scrolling stops at the last row.
 */
package com.oa.eastfirst.activity;

import android.widget.AbsListView;

/**
 * Message scroll listener
 */
class MessagesScrollListener implements android.widget.AbsListView.OnScrollListener {

  final MessagesActivity messagesActivity;

  MessagesScrollListener(MessagesActivity messagesActivity) {
    this.messagesActivity = messagesActivity;
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    int lastVisibleIndex = view.getLastVisiblePosition();
    // Loads only while messageRefreshing is true, which means the last reply filled a page. The
    // page number comes from announcementPage, which the data callback sets for tab 0.
    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastVisibleIndex == messagesActivity.messageAdapter.getCount() - 1 && messagesActivity.messageRefreshing) {
      messagesActivity.loadMessages(0, messagesActivity.announcementPage);
    }
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

  }

}
