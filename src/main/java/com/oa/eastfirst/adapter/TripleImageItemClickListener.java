/*
 * Delete action for a three-image favorite row: a tap takes topic and url from the news at the
 * bound position and has the adapter remove that favorite and report the position.
 */
package com.oa.eastfirst.adapter;

import android.view.View;

import com.oa.eastfirst.domain.TopNewsInfo;

class TripleImageItemClickListener implements View.OnClickListener {
    final FavoritesAdapter adapter;
    final int position;

    TripleImageItemClickListener(FavoritesAdapter adapter,int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        TopNewsInfo topNewsInfo=adapter.getNews(position);

        adapter.addFavoriteAndNotify(topNewsInfo.getTopic(),topNewsInfo.getUrl(), position);
    }
}
