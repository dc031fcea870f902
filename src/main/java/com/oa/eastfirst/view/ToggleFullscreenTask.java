/*
 * Flips the stored fullscreen setting: fullscreen_toggle (false when absent) is read into the
 * bar's isFullscreen, inverted and written back, so a stored false becomes true. MainActivity then
 * toggles fullscreen and the bar refreshes its fullscreen item; reading the preference first bases
 * the flip on the saved value.
 */
package com.oa.eastfirst.view;

import com.oa.eastfirst.MainActivity;
import com.oa.eastfirst.util.PrefsUtil;
import com.oa.eastfirst.util.UiUtils;

class ToggleFullscreenTask
    implements Runnable
{

    @Override
    public void run()
    {
        bottomBar.isFullscreen = PrefsUtil.getBoolean(UiUtils.getAppContext(), "fullscreen_toggle", Boolean.valueOf(false));
        BottomBarView bottombarview = bottomBar;
        boolean flag;
        if(!bottomBar.isFullscreen)
            flag = true;
        else
            flag = false;
        bottombarview.isFullscreen = flag;
        PrefsUtil.setBoolean(bottomBar.context, "fullscreen_toggle", Boolean.valueOf(bottomBar.isFullscreen));
        ((MainActivity)bottomBar.context).toggleFullscreen();
        bottomBar.updateFullscreenItem();
    }

    final BottomBarView bottomBar;

    ToggleFullscreenTask(BottomBarView bottombarview)
    {
        bottomBar = bottombarview;
    }
}
