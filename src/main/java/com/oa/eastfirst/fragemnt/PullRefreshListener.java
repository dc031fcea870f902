/*
 * Connects the refresh callback of PullToRefreshView to the fragment's own onRefresh method.
 */
package com.oa.eastfirst.fragemnt;

import com.oa.eastfirst.view.PullToRefreshView;

class PullRefreshListener implements PullToRefreshView.OnRefreshListener {
  private final NewsFragment fragment;

  PullRefreshListener(NewsFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onRefresh() {
    this.fragment.onRefresh();
  }
}
