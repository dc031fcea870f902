/*
 * Builds a NewsListAdapter over the loaded list, attaches it to the subscribe fragment's list view
 * and sends it to the pager handler as message 3, then hides the loading progress.
 */
package com.oa.eastfirst.fragemnt;

import android.os.Message;
import android.view.View;

class SetAdapterTask implements Runnable {
    final SubscribeNewsFragment fragment;

    SetAdapterTask(SubscribeNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.adapter = new NewsFragment.NewsListAdapter(fragment.loadedNewsList, fragment.activity, fragment);
        fragment.listView.setAdapter(fragment.adapter);
        fragment.updateDivider();
        // Message.obtain reuses a pooled message; obj carries the adapter so the pager side gets
        // this same instance.
        Message msg = Message.obtain();
        msg.obj = fragment.adapter;
        msg.what = 3;
        fragment.pagerCallback.getHandler().sendMessage(msg);
        fragment.listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        fragment.hideLoadingProgress();
    }
}
