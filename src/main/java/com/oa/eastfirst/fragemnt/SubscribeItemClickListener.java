/*
 * Passes list item clicks to the adapter with the row's view type, position and the loaded list,
 * so the adapter can handle each item type.
 */
package com.oa.eastfirst.fragemnt;

import android.view.View;
import android.widget.AdapterView;

class SubscribeItemClickListener implements AdapterView.OnItemClickListener {
    final SubscribeNewsFragment fragment;

    SubscribeItemClickListener(SubscribeNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A negative position is ignored, so the adapter only sees zero or above.
        if (position >= 0) {
            fragment.adapter.onItemClicked(fragment.adapter.getItemViewType(position), position, fragment.loadedNewsList, view);
        }
    }
}
