/*
 * Loads the next page on a background thread and, only if the fragment is still added, hands the
 * result (null included) to NewsListUpdateTask on the UI thread.
 */
package com.oa.eastfirst.fragemnt;

import com.oa.eastfirst.util.UiUtils;

import java.util.List;

class NewsListLoaderThread extends Thread {
  final NewsFragment fragment;

  NewsListLoaderThread(NewsFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void run()
  {
    List newsList = this.fragment.loadNextPage();
    if (this.fragment.isAdded()) {
      UiUtils.runOnUiThread(new NewsListUpdateTask(this, newsList));
    }
  }
}
