/*
 * Debounced listener that passes taps on the news channel fragment's empty view to clickEmptyView;
 * DebouncingOnClickListener ignores taps coming too soon after the last one.
 */
package com.oa.eastfirst.fragemnt;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NewsChannelEmptyClickListener extends DebouncingOnClickListener {
    final NewsChannelFragment_ViewBinding binding;
    final NewsChannelFragment fragment;

    NewsChannelEmptyClickListener(NewsChannelFragment_ViewBinding binding, NewsChannelFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.clickEmptyView();
    }
}
