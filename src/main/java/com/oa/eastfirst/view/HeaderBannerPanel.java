/*
 * Inflates a GridViewEX from a layout resource and binds it to a WebsiteGridAdapter built over a
 * new, empty list of WebsiteInfo, then hands the grid out through getGridView for a caller to
 * place in its own hierarchy.
 */
package com.oa.eastfirst.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.domain.WebsiteInfo;
import com.oa.eastfirst.ui.widget.GridViewEX;

import java.util.ArrayList;

public class HeaderBannerPanel {
    private Context context;
    private GridViewEX gridView;
    private WebsiteGridAdapter adapter;

    public HeaderBannerPanel(Context context) {
        this.context = context;
        gridView = (GridViewEX) LayoutInflater.from(context).inflate(R.layout.activity_test_homepart_layout4, null);

        initAdapter();
    }

    public View getGridView() {
        return gridView;
    }

    public void initAdapter() {
        // The list starts empty and nothing in this class adds to it; calling initAdapter again
        // swaps in a fresh adapter over a new empty list.
        ArrayList<WebsiteInfo> websiteInfos = new ArrayList<>();

        adapter = new WebsiteGridAdapter(context, websiteInfos);
        gridView.setAdapter(adapter);
    }
}
