/*
 * Smooth scroller that takes its distance to a target view from
 * LadderLayoutManager.getScrollOffset for the view's adapter position. That offset is negated and
 * applied only along the manager's orientation axis; the other axis always gets zero.
 */
package com.oa.eastfirst.view;

import android.content.Context;
import android.support.v7.widget.LinearSmoothScroller;
import android.view.View;

class LadderSmoothScroller extends LinearSmoothScroller {
    final LadderLayoutManager manager;

    LadderSmoothScroller(LadderLayoutManager manager, Context context) {
        super(context);

        this.manager = manager;
    }

    // orientation 0 is horizontal
    @Override
    public int calculateDxToMakeVisible(View view, int snapPreference) {
        // Negating turns the manager's offset into the delta the scroller must travel, e.g. an
        // offset of 120 becomes a dx of -120.
        return manager.orientation == 0 ? -manager.getScrollOffset(manager.getPosition(view)) : 0;
    }

    // orientation 1 is vertical
    @Override
    public int calculateDyToMakeVisible(View view, int snapPreference) {
        return manager.orientation == 1 ? -manager.getScrollOffset(manager.getPosition(view)) : 0;
    }
}
