/*
 * Builds a NewsListAdapter over the fragment's items and attaches it to the list view. It then
 * passes the adapter in message 3 to the pager listener's handler, turns off over-scroll and hides
 * the loading progress.
 */
package com.oa.eastfirst.fragemnt;

import android.os.Message;

class NewsAdapterSetupTask implements Runnable {
  private final NewsFragment fragment;

  NewsAdapterSetupTask(NewsFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void run()
  {
    this.fragment.newsAdapter = new NewsFragment.NewsListAdapter(this.fragment.newsItems, this.fragment.mainActivity, this.fragment);
    this.fragment.updateDivider();
    this.fragment.listView.setAdapter(this.fragment.newsAdapter);
    Message message = Message.obtain();
    message.obj = this.fragment.newsAdapter;
    message.what = 3;
    this.fragment.pagerListener.getHandler().sendMessage(message);
    // Mode 2 is View.OVER_SCROLL_NEVER, which removes the over-scroll glow.
    this.fragment.listView.setOverScrollMode(2);
    this.fragment.hideLoadingProgress();
  }
}
