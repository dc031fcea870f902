/*
 * Click handler on the search panel's right icon that closes the panel, returning it to idle mode
 * and showing the web view again.
 */
package com.oa.eastfirst.view;

import android.view.View;

class HideSearchClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        owner.hideSearchPanel();
    }

    final WebSearchPanel owner;

    HideSearchClickListener(WebSearchPanel websearchpanel)
    {
        owner = websearchpanel;
    }
}
