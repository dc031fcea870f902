/*
 * Reads the fragment's cached news list, creating the NewsListCache on first use from the
 * fragment's activity, type and device id, then sends empty message 0 to the fragment's handler,
 * which displays the result.
 */
package com.oa.eastfirst.fragemnt;

import com.oa.eastfirst.application.BaseApplication;
import com.oa.eastfirst.newsdata.NewsListCache;

class LoadNewsTask implements Runnable {
  private final NewsFragment fragment;

  LoadNewsTask(NewsFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void run()
  {
    if (this.fragment.newsListController == null) {
      this.fragment.newsListController = new NewsListCache(this.fragment.getActivity(), this.fragment.type, BaseApplication.deviceId);
    }
    this.fragment.cachedNewsList = this.fragment.newsListController.getNewsList();
    this.fragment.handler.sendEmptyMessage(0);
  }
}
