/*
 * Drives videoText's alpha from a float animation. The first time the value rises, it relabels the
 * text as refresh with the refresh icon scaled to iconSize by iconSize.
 */
package com.oa.eastfirst.view;

import android.animation.ValueAnimator;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.util.JsonParser;

class RefreshTextUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final BottomBarView topMenu;
    final int iconSize;
    float lastAlpha = 1;
    boolean refreshed = false;

    RefreshTextUpdateListener(BottomBarView topMenu, int iconSize) {
        this.topMenu = topMenu;
        this.iconSize = iconSize;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Float newValue = (Float) animation.getAnimatedValue();
        // A rise over the previous frame marks the turn from fading out to fading in: for example,
        // 1, 0.3, 0, 0.6 swaps once, at 0.6.
        if (newValue > lastAlpha) {
            if (!refreshed) {
                refreshed = true;
                topMenu.videoText.setText("刷新");
                topMenu.videoText.setTextColor(0xFF5EB2E9);
                topMenu.videoText.setCompoundDrawables(JsonParser.loadScaledDrawable(topMenu.context, R.drawable.menu_refresh, iconSize, iconSize), null, null, null);
            }
        }
        lastAlpha = newValue;
        topMenu.videoText.setAlpha(newValue);
    }
}
