/*
 * Handles the reply to one page request for messages (tab 0) or announcements (tab 1). The tab and
 * clearExisting, which is used as the page number, are fixed when the callback is built. A reply
 * is applied only if its tab is still the selected messagePage, so a late reply for the other tab
 * is dropped. onEnd stops both pull-to-refresh spinners whatever the outcome.
 */
package com.oa.eastfirst.activity;

import com.ds.greenbrowser.R;
import com.miraria.mobiletool.NetworkHelper;
import com.miraria.mobiletool.ToastUtil;
import com.oa.eastfirst.entity.MessageInfo;
import com.oa.eastfirst.util.JsonParser;

/**
 * Message data callback
 */
class MessagesDataCallback implements NetworkHelper.RequestCallback<String> {

  final MessagesActivity messagesActivity;
  final int clearExisting;
  final int tabType;

  MessagesDataCallback(MessagesActivity messagesActivity, int tabType, int clearExisting) {
    this.messagesActivity = messagesActivity;
    this.tabType = tabType;
    this.clearExisting = clearExisting;
  }

  @Override
  public void onStart(String s) {

  }

  @Override
  public void onSuccess(String s, String s2) {
    MessageInfo info = JsonParser.parse(MessageInfo.class, s);
    if (tabType == messagesActivity.messagePage && tabType == 0) {
      // A page shorter than pageSize marks the end, which turns off scroll loading. With pageSize
      // 20, a reply of 7 sets messageRefreshing to false, and a reply of 20 keeps it true.
      if (info.getMessages().size() < messagesActivity.pageSize) {
        messagesActivity.messageRefreshing = false;
      } else {
        messagesActivity.messageRefreshing = true;
      }
      // Only page 0 clears the list, so a refresh replaces the rows and later pages append to
      // them.
      if (clearExisting == 0) {
        messagesActivity.messageItems.clear();
      }
      messagesActivity.messageItems.addAll(info.getMessages());
      messagesActivity.messageAdapter.setMessages(messagesActivity.messageItems);

      // The next scroll load requests the page after this reply's; counting from the reply, not
      // per reply, keeps a repeated page-0 load (a tab tap selects its tab twice) from skipping one.
      messagesActivity.announcementPage = clearExisting + 1;
      if (messagesActivity.messageItems.size() == 0) {
        messagesActivity.messageEmptyView.setText("暂无消息数据");
      } else {

        messagesActivity.messageEmptyView.setText("");
      }
    } else if (tabType == messagesActivity.messagePage && tabType == 1) {
      // The same end-of-data rule applies to announcements, through announcementRefreshing.
      if (info.getMessages().size() < messagesActivity.pageSize) {
        messagesActivity.announcementRefreshing = false;
      } else {
        messagesActivity.announcementRefreshing = true;
      }
      if (clearExisting == 0) {
        messagesActivity.announcementItems.clear();
      }
      messagesActivity.announcementItems.addAll(info.getMessages());
      messagesActivity.announcementAdapter.setMessages(messagesActivity.announcementItems);

      // Same paging rule as messages: the page after this reply's.
      messagesActivity.announcementPageIndex = clearExisting + 1;
      if (messagesActivity.announcementItems.size() == 0) {
        messagesActivity.announcementEmptyView.setText("暂无公告数据");
      } else {

        messagesActivity.announcementEmptyView.setText("");
      }
    }

  }

  @Override
  public void onError(NetworkHelper.ErrorType errorType, String s, String s2) {
    // The error text replaces the empty view only when that tab has no rows, so rows that are
    // already loaded stay visible. The toast shows in every case.
    if (messagesActivity.messageItems.size() == 0 && tabType == 0) {
      messagesActivity.messageEmptyView.setText(messagesActivity.getString(R.string.net_error));
    }
    if (messagesActivity.announcementItems.size() == 0 && tabType == 1) {
      messagesActivity.announcementEmptyView.setText(messagesActivity.getString(R.string.net_error));
    }
    ToastUtil.showCenterToast(messagesActivity, messagesActivity.getString(R.string.net_error));
  }

  @Override
  public void onEnd(String s) {
    // Both spinners are stopped whichever tab made the request.
    messagesActivity.messageRefreshLayout.setRefreshing(false);
    messagesActivity.announcementRefreshLayout.setRefreshing(false);
  }

}
