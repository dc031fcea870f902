/*
 * Hands every touch on the view it is set on to the layout's performChildClick and reports it as
 * handled, so the view does no default touch handling.
 */
package com.oa.eastfirst.ui.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * Forwards touch events to performChildClick().
 */
class ChildTouchListener implements View.OnTouchListener {
    
    final WaterLinearLayout layout;
    
    ChildTouchListener(WaterLinearLayout layout) {
        this.layout = layout;
    }
    
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        layout.performChildClick(event);
        // consume the event
        return true;
    }
    
}
