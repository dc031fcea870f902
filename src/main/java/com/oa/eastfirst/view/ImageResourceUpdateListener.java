/*
 * Swaps the home button's image to imageRes partway through an animation. Once 200 ms of play time
 * have passed, every later frame sets the same resource again.
 */
package com.oa.eastfirst.view;

import android.animation.ValueAnimator;

class ImageResourceUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final BottomBarView topMenu;
    final int imageRes;

    ImageResourceUpdateListener(BottomBarView topMenu, int imageRes) {
        this.topMenu = topMenu;
        this.imageRes = imageRes;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (animation.getCurrentPlayTime() >= 200) {
            topMenu.homeButton.setImageResource(imageRes);
        }
    }
}
