/*
 * Callback for a view property animation on the main screen; only the end step acts, hiding the
 * mask and the main page view's popup.
 */
package com.oa.eastfirst;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

/**
 * Ends the user-centre menu's closing fade: the mask and the popup leave the screen, so touches
 * reach the page again.
 */
class HideMenuAnimatorListener implements ViewPropertyAnimatorListener {
    final MainActivity activity;

    HideMenuAnimatorListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onAnimationStart(View view) {
    }

    @Override
    public void onAnimationEnd(View view) {
        // INVISIBLE rather than GONE keeps both views' layout space, so the page is not laid out
        // again.
        activity.maskView.setVisibility(View.INVISIBLE);
        activity.getMainPageView().getPopupView().setVisibility(View.INVISIBLE);
    }

    /**
     * A cancelled fade leaves both views visible.
     */
    @Override
    public void onAnimationCancel(View view) {
    }
}
