/*
 * Asks the home page to remove a long-pressed site. Logged-in users can remove any site; other
 * users can remove only sites marked as home-page icons.
 */
package com.oa.eastfirst.adapter;

import android.view.View;

import com.oa.eastfirst.account.UserSession;
import com.oa.eastfirst.domain.WebsiteInfo;

class SiteLongClickListener implements View.OnLongClickListener {
    final QuickNavAdapter adapter;
    final WebsiteInfo info;

    SiteLongClickListener(QuickNavAdapter quickNavAdapter, WebsiteInfo info)
    {
        super();
        this.adapter = quickNavAdapter;
        this.info = info;
    }

    @Override
    public boolean onLongClick(View view)
    {
        if(!UserSession.isLoggedIn(adapter.context))
        {
            if(info.isHomePageIcon())
                adapter.listener.removeSite(info);
        } else
        {
            adapter.listener.removeSite(info);
        }
        // Returning true consumes the long press even when nothing was removed, so no click
        // follows it.
        return true;
    }
}
