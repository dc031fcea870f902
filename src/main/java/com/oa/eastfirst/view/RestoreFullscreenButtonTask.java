/*
 * Delayed task run three seconds after the fullscreen button is clicked; it re-reads the
 * fullscreen_toggle preference (false when absent) and, only if fullscreen is still on and
 * PageHolder.sIsShowMenu is false, animates the bottom bar with true and shows the button again.
 */
package com.oa.eastfirst.view;

import android.view.View;

import com.oa.eastfirst.domain.PageHolder;
import com.oa.eastfirst.util.PrefsUtil;
import com.oa.eastfirst.util.UiUtils;

class RestoreFullscreenButtonTask
    implements Runnable
{

    @Override
    public void run()
    {
        boolean flag = PrefsUtil.getBoolean(UiUtils.getAppContext(), "fullscreen_toggle", Boolean.valueOf(false));
        if(!PageHolder.sIsShowMenu && flag)
        {
            owner.owner.mainActivity.animateBottomBar(true);
            owner.owner.fullscreenButton.setVisibility(View.VISIBLE);
        }
    }

    final FullscreenButtonListener owner;

    RestoreFullscreenButtonTask(FullscreenButtonListener fullscreenbuttonlistener)
    {
        owner = fullscreenbuttonlistener;
    }
}
