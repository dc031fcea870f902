/*
 * Starts two 250 ms animations at the same moment: the popup moves back to its resting place and
 * the mask goes from its current alpha to 1.
 */
package com.oa.eastfirst;

import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Opens the user-centre menu once the popup is laid out: the popup slides up from its own height
 * and the mask fades in, the reverse of toggleUserCenter's closing branch.
 */
class ShowMenuRunnable implements Runnable {
    final MainActivity activity;

    ShowMenuRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        View popup = activity.getMainPageView().getPopupView();
        activity.getMainPageView().fadeOut();
        // Before layout getHeight() is 0 and there would be nothing to slide; the full height
        // places the popup just below its resting place.
        ViewCompat.setTranslationY(popup, popup.getHeight());
        popup.setVisibility(View.VISIBLE);
        ViewCompat.animate(popup).translationY(0)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setDuration(250);
        activity.maskView.setVisibility(View.VISIBLE);
        // setListener(null) drops any listener an earlier animation left on the mask's animator,
        // which would otherwise fire when this fade ends.
        ViewCompat.animate(activity.maskView).alpha(1).setDuration(250).setListener(null);
    }
}
