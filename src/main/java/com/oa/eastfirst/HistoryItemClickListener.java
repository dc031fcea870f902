/*
 * Opens a tapped entry by broadcasting its URL with the "com.dftt.addwebview" action and a "url"
 * extra, then finishes FavoritesActivity.
 */
package com.oa.eastfirst;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


class HistoryItemClickListener implements AdapterView.OnItemClickListener {

    final FavoritesActivity activity;

    HistoryItemClickListener(final FavoritesActivity favoritesActivity) {
        this.activity = favoritesActivity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The adapter position indexes selectableSites directly, so that list must match the rows
        // the adapter shows.
        final String url = this.activity.selectableSites.get(position).getUrl();
        Intent intent = new Intent("com.dftt.addwebview");
        intent.putExtra("url", url);
        activity.sendBroadcast(intent);
        activity.finish();
    }
}
