/*
 * Drives headlinesText's alpha from a float animation. The first time the value rises, it relabels
 * the text as refresh with the refresh icon scaled to iconSize by iconSize.
 */
package com.oa.eastfirst.view;

import android.animation.ValueAnimator;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.util.JsonParser;

class RefreshButtonUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final BottomBarView topMenu;
    final int iconSize;
    /**
     * Holds the previous frame's value. Starting at 1 means a fading animation never triggers the
     * swap until it turns upward.
     */
    float lastAlpha = 1;
    boolean refreshed = false;

    RefreshButtonUpdateListener(BottomBarView topMenu, int iconSize) {
        this.topMenu = topMenu;
        this.iconSize = iconSize;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Float newValue = (Float) animation.getAnimatedValue();
        if (newValue > lastAlpha) {
            // Because refreshed is set here, the swap happens only once per listener: for example,
            // values 1, 0.4, 0, 0.5, 1 swap at 0.5 only.
            if (!refreshed) {
                refreshed = true;
                topMenu.headlinesText.setText("刷新");
                topMenu.headlinesText.setTextColor(0xFF5EB2E9);
                topMenu.headlinesText.setCompoundDrawables(JsonParser.loadScaledDrawable(topMenu.context, R.drawable.menu_refresh, iconSize, iconSize), null, null, null);

            }
        }
        lastAlpha = newValue;
        topMenu.headlinesText.setAlpha(newValue);
    }
}
