/*
 * Delete action for a single-image favorite row: a tap looks up the news at the position fixed at
 * bind time and removes that favorite through the adapter, which then notifies its delete
 * listener.
 */
package com.oa.eastfirst.adapter;

import android.view.View;

import com.oa.eastfirst.domain.TopNewsInfo;

class SingleImageItemClickListener implements View.OnClickListener{

    final FavoritesAdapter adapter;
    final int position;

    SingleImageItemClickListener(FavoritesAdapter adapter,int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        int position=this.position;
        TopNewsInfo topNewsInfo=adapter.getNews(this.position);
        adapter.addFavoriteAndNotify(topNewsInfo.getTopic(), topNewsInfo.getUrl(),this.position);
    }
}
