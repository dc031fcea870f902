/*
 * Runnable that pushes two bottom-bar labels down by the magin_bottom_height dimension, the video
 * label twice as far as the headlines label; a 40 px dimension gives offsets of 40 and 80.
 */
package com.oa.eastfirst.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;

import com.ds.greenbrowser.R;

class BottomViewOffsetTask
    implements Runnable
{

    @Override
    public void run()
    {
        float f = context.getResources().getDimensionPixelSize(R.dimen.magin_bottom_height);
        ViewCompat.setTranslationY(bottomBar.headlinesText, f);
        ViewCompat.setTranslationY(bottomBar.videoText, 2.0F * f);
    }

    final BottomBarView bottomBar;
    final Context context;

    BottomViewOffsetTask(BottomBarView bottombarview, Context context1)
    {
        bottomBar = bottombarview;
        context = context1;
    }
}
