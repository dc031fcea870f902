/*
 * Handles a click by asking the adapter's fragment to refresh and scroll to the top; when the
 * adapter has no fragment, the click does nothing.
 */
package com.oa.eastfirst.fragemnt;

import android.view.View;

class ScrollTopClickListener implements View.OnClickListener {
    private final NewsFragment.NewsListAdapter adapter;

    ScrollTopClickListener(NewsFragment.NewsListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (adapter.fragment != null) {
            adapter.fragment.refreshAndScrollToTop();
        }
    }
}
