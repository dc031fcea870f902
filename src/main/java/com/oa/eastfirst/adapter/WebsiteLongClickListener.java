/*
 * A long press on a website row asks the hosting FavoritesActivity, which adapter.context must be,
 * to show its popup menu for this entry; returning true consumes the press so that no tap follows.
 */
package com.oa.eastfirst.adapter;

import android.view.View;

import com.oa.eastfirst.FavoritesActivity;
import com.oa.eastfirst.domain.WebsiteInfo;

class WebsiteLongClickListener implements View.OnLongClickListener {
    final WebsiteExpandableAdapter adapter;
    final WebsiteInfo info;

    WebsiteLongClickListener(WebsiteExpandableAdapter adapter, WebsiteInfo info) {
        this.info = info;
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        ((FavoritesActivity)adapter.context).showPopupMenu(v, 2,null,info);
        return true;
    }
}
