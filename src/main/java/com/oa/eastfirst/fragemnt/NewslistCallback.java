package com.oa.eastfirst.fragemnt;

import android.view.View;

import com.oa.eastfirst.entity.NewslistData;
import com.oa.eastfirst.net.ResultCallback;
import com.oa.eastfirst.util.CacheManager;

import java.util.List;

/**
 * Handles a channel's news list response: caches it, fills the adapter, and counts loaded pages.
 */
class NewslistCallback implements ResultCallback<NewslistData> {
  private final ChannelDetailFragment fragment;

  NewslistCallback(ChannelDetailFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onSuccess(NewslistData response) throws Exception {
    this.fragment.recyclerview.stopLoadMore();
    // A failed reply comes as a status-0 object without data: it shows the error like a network
    // failure.
    if (response == null || response.getData() == null || response.getData().getContents() == null) {
      this.fragment.onLoadError();
      return;
    }
    // An empty content list leaves the adapter, cache and empty view unchanged.
    if (response.getData().getContents().size() > 0) {
      List<NewslistData.DataBean.ContentsBean> contentsList = response.getData().getContents();
      // The cache key combines the channel type and id so each channel is stored separately.
      CacheManager.getInstance(this.fragment.context).put(this.fragment.classify.getType() + "CONTENTSLIST" + this.fragment.classify.getId(), response);
      
      // A page index of 0 means the first page, which replaces earlier contents instead of
      // appending.
      if (this.fragment.pageIndex == 0) {
        this.fragment.adapter.clear();
      }
      this.fragment.adapter.addItems(contentsList);
      if (this.fragment.pageIndex == 0) {
        this.fragment.scrollToTop();
      }
      // Counted only after a non-empty response, so an empty one keeps the next load treated as
      // first.
      this.fragment.pageIndex += 1;
      this.fragment.rl_empty_view.setVisibility(View.GONE);
    }
  }
  
  @Override
  public void onError(Throwable throwable) {
    // The refresh indicator is stopped on both success and error.
    this.fragment.recyclerview.stopLoadMore();
    this.fragment.onLoadError();
  }
}
