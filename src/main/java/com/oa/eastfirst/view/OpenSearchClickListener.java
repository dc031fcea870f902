/*
 * Click handler on the title bar's search background that opens the search panel, inflating it on
 * first use and prefilling the current URL.
 */
package com.oa.eastfirst.view;

import android.view.View;

class OpenSearchClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        owner.showSearchPanel();
    }

    final WebSearchPanel owner;

    OpenSearchClickListener(WebSearchPanel websearchpanel)
    {
        owner = websearchpanel;
    }
}
