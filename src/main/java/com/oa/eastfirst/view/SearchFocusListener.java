/*
 * When the search input gains focus while SearchActivity.launchedMain and the panel's
 * selectAllOnFocus flag are both true, select-all-on-focus is switched on once and the flag
 * cleared, so later focus gains skip this step.
 */
package com.oa.eastfirst.view;

import android.view.View;

import com.oa.eastfirst.SearchActivity;

class SearchFocusListener
    implements android.view.View.OnFocusChangeListener
{

    @Override
    public void onFocusChange(View view, boolean flag)
    {
        if(flag && SearchActivity.launchedMain && owner.selectAllOnFocus)
        {
            owner.searchInput.setSelectAllOnFocus(true);
            owner.selectAllOnFocus = false;
        }
    }

    final WebSearchPanel owner;

    SearchFocusListener(WebSearchPanel websearchpanel)
    {
        owner = websearchpanel;
    }
}
