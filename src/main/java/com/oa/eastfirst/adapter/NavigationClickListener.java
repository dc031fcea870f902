/*
 * Opens the navigation page through JsonParser when the add-site tile in QuickNavAdapter is
 * tapped; the adapter's context is cast to Activity, so it must be one.
 */
package com.oa.eastfirst.adapter;

import android.app.Activity;
import android.view.View;

import com.oa.eastfirst.util.JsonParser;

class NavigationClickListener implements View.OnClickListener
{
    final QuickNavAdapter adapter;

    NavigationClickListener(QuickNavAdapter quickNavAdapter)
    {
        super();
        adapter = quickNavAdapter;
    }

    @Override
    public void onClick(View view) {
        JsonParser.openNavigation((Activity) adapter.context, "https://api.navsite.example/Navigation/Index.aspx");
    }
}
