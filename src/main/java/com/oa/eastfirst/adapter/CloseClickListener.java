/*
 * Handles a news row's close button. It removes that row's bean from the adapter's shared item
 * list and redraws the list, so the row leaves the feed; List.remove drops only the first equal
 * element.
 */
package com.oa.eastfirst.adapter;

import android.view.View;

import com.oa.eastfirst.entity.NewslistData;

class CloseClickListener implements View.OnClickListener {

    final NewsAdapter adapter;
    final NewslistData.DataBean.ContentsBean bean;

    CloseClickListener(NewsAdapter adapter, NewslistData.DataBean.ContentsBean newsBean) {
        this.adapter = adapter;
        this.bean = newsBean;
    }

    @Override
    public void onClick(View v) {
        adapter.items.remove(bean);
        adapter.notifyDataSetChanged();
    }
}
