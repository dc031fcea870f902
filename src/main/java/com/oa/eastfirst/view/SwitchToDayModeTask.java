/*
 * Switches the app to day mode: it stores day under the mode preference, clears
 * BaseApplication.cacheEnabled, which the web panel reads to choose night styling, and has
 * MainActivity apply the day theme. The menu item's title and its tag then get the night-mode
 * label, and bottomBar.context must be a MainActivity or the cast throws.
 */
package com.oa.eastfirst.view;

import android.widget.TextView;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.MainActivity;
import com.oa.eastfirst.application.BaseApplication;
import com.oa.eastfirst.e.Task;
import com.oa.eastfirst.util.PrefsUtil;

class SwitchToDayModeTask
    implements Runnable
{

    @Override
    public void run()
    {
        PrefsUtil.setString(bottomBar.context, "mode", "day");
        BaseApplication.cacheEnabled = false;
        ((MainActivity)bottomBar.context).applyDayTheme((Task) null);
        if(bottomBar.rootView != null)
        {
            ((TextView)bottomBar.rootView.findViewById(R.id.title)).setText(bottomBar.context.getString(R.string.night_mode));
            bottomBar.rootView.setTag(R.id.title, bottomBar.context.getString(R.string.night_mode));
        }
    }

    final BottomBarView bottomBar;

    SwitchToDayModeTask(BottomBarView bottombarview)
    {
        bottomBar = bottombarview;
    }
}
