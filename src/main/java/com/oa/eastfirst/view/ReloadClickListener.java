/*
 * Click handler on the mic icon that reloads the current page in the panel's web view, and does
 * nothing while the web view is null.
 */
package com.oa.eastfirst.view;

import android.view.View;

class ReloadClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        if (owner.webView != null)
            owner.webView.reload();
    }

    final WebSearchPanel owner;

    ReloadClickListener(WebSearchPanel websearchpanel)
    {
        owner = websearchpanel;
    }
}
