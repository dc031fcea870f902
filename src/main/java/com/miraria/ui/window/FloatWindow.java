/*
 * Renames the StatusBarTint operations and adds nothing: setDraggable shows or hides the tint
 * view, setBackgroundColor sets its background, and show lets the content root fit the system
 * windows or not.
 */
package com.miraria.ui.window;

import android.app.Activity;

import com.miraria.ui.statusbar.StatusBarTint;

/**
 * The layer that floats over the status bar of a full-screen activity whose status bar is
 * transparent: shown, it paints the bar's area with the given colour.
 */
public class FloatWindow extends StatusBarTint {

    public FloatWindow(Activity activity) {
        super(activity);
    }

    /** Whether the layer is shown over the status bar. */
    public void setDraggable(boolean draggable) {
        setTintEnabled(draggable);
    }

    /** A colour resource id. */
    public void setBackgroundColor(int colorResId) {
        setTintResource(colorResId);
    }

    /**
     * Does nothing when called before setContentView, as apply needs the content root.
     */
    public void show(boolean adjustRoot, Activity activity) {
        apply(adjustRoot, activity);
    }
}
