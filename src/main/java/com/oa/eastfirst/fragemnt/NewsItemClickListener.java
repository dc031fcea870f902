/*
 * Passes list item taps to the adapter's onItemClicked with the item's view type, its position and
 * the fragment's news list.
 */
package com.oa.eastfirst.fragemnt;

import android.view.View;
import android.widget.AdapterView;

class NewsItemClickListener implements AdapterView.OnItemClickListener {
    final NewsFragment fragment;

    NewsItemClickListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (fragment.isHome()) {
            // On the home list, header rows take the first positions, so they are subtracted. With
            // two headers, a tap at 5 becomes item 3; a tap on a header goes negative and is
            // ignored.
            position = position - fragment.listView.getHeaderViewsCount();
        }
        if (position >= 0) {
            fragment.newsAdapter.onItemClicked(
                    fragment.newsAdapter.getItemViewType(position), position, fragment.getNewsList(), view);
        }
    }
}
