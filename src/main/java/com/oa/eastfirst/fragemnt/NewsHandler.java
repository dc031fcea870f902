/*
 * Ignores every message while the fragment is refreshing. For message 0 on the first load, a
 * non-empty cached list sets hasCachedNews and clears firstLoad; messages 0 and 1 both call
 * baseShow(null).
 */
package com.oa.eastfirst.fragemnt;

import android.os.Handler;
import android.os.Message;

class NewsHandler extends Handler {
  private final NewsFragment fragment;

  NewsHandler(NewsFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void handleMessage(Message msg) {
    if (!this.fragment.isRefreshing()) {
      if (msg.what == 0) {
        if ((this.fragment.firstLoad) && (this.fragment.cachedNewsList != null) && (this.fragment.cachedNewsList.size() > 0)) {
          this.fragment.hasCachedNews = true;
          this.fragment.firstLoad = false;
        }
        this.fragment.baseShow(null);
      } else if (msg.what == 1) {
        this.fragment.baseShow(null);
      }
      super.handleMessage(msg);
    }
  }
}
