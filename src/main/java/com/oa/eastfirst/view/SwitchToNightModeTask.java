/*
 * Switches the app to night mode: it sets BaseApplication.cacheEnabled, which the web panel reads
 * to choose night styling, stores night under the mode preference and has MainActivity apply the
 * night theme. The menu item's title and its tag then get the day-mode label, and
 * bottomBar.context must be a MainActivity or the cast throws.
 */
package com.oa.eastfirst.view;

import android.widget.TextView;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.MainActivity;
import com.oa.eastfirst.application.BaseApplication;
import com.oa.eastfirst.util.PrefsUtil;

class SwitchToNightModeTask
    implements Runnable
{

    @Override
    public void run()
    {
        BaseApplication.cacheEnabled = true;
        PrefsUtil.setString(bottomBar.context, "mode", "night");
        ((MainActivity)bottomBar.context).applyNightTheme(null);
        if(bottomBar.rootView != null)
        {
            ((TextView)bottomBar.rootView.findViewById(R.id.title)).setText(bottomBar.context.getString(R.string.day_mode));
            bottomBar.rootView.setTag(R.id.title, bottomBar.context.getString(R.string.day_mode));
        }
    }

    final BottomBarView bottomBar;

    SwitchToNightModeTask(BottomBarView bottombarview)
    {
        bottomBar = bottombarview;
    }
}
