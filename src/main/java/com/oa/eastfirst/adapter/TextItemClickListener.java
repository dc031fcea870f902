/*
 * Delete action for a text-only favorite row: a tap reads the news at the bound position and
 * passes its topic and url to the adapter, which removes it and reports the position.
 */
package com.oa.eastfirst.adapter;

import android.view.View;

import com.oa.eastfirst.domain.TopNewsInfo;

class TextItemClickListener implements View.OnClickListener {

    final FavoritesAdapter adapter;
    final int position;

    TextItemClickListener(FavoritesAdapter adapter,int position )
    {
        this.adapter = adapter;
        this.position = position;
    }
    public void onClick(View v) {
        TopNewsInfo topNewsInfo=adapter.getNews(position);
        adapter.addFavoriteAndNotify(topNewsInfo.getTopic() , topNewsInfo.getUrl(), position);
    }
}
