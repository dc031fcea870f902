/*
 * Click handler for the floating fullscreen button: it asks MainActivity to animate the bottom bar
 * with false, hides the button and schedules RestoreFullscreenButtonTask three seconds later on
 * the panel's handler.
 */
package com.oa.eastfirst.view;

import android.view.View;

class FullscreenButtonListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        owner.mainActivity.animateBottomBar(false);
        owner.fullscreenButton.setVisibility(View.GONE);
        owner.uiHandler.postDelayed(new RestoreFullscreenButtonTask(this), 3000L);
    }

    final WebSearchPanel owner;

    FullscreenButtonListener(WebSearchPanel websearchpanel)
    {
        owner = websearchpanel;
    }
}
