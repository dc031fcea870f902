/*
 * The constructor adds one extra view to the window's decor view, as tall as the status bar,
 * pinned to the top and hidden; the setters only change that view's visibility and background.
 * apply works separately on the content root, letting it fit the system windows or not.
 */
package com.miraria.ui.statusbar;

import android.app.Activity;
import android.support.v4.view.ViewCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Colours the status bar of an activity whose status bar was made translucent: a view of the
 * bar's height lies over the top of the window and carries the tint.
 */
public class StatusBarTint {
    /**
     * Kept for subclasses, which reach the window through it.
     */
    protected final Activity activity;
    private final View tintView;

    public StatusBarTint(Activity activity) {
        this.activity = activity;
        // The decor view is the window's outermost view, so a view added to it lies above the
        // content.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        tintView = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, statusBarHeight(activity));
        params.gravity = Gravity.TOP;
        tintView.setLayoutParams(params);
        // Hidden at first, so nothing is tinted until setTintEnabled(true).
        tintView.setVisibility(View.GONE);
        decor.addView(tintView);
    }

    private static int statusBarHeight(Activity activity) {
        // The height comes from the system's own dimension resource; when that is not found the
        // view gets height 0 and shows nothing even when enabled.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    public void setTintEnabled(boolean enabled) {
        tintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /** A colour or drawable resource. */
    public void setTintResource(int resId) {
        tintView.setBackgroundResource(resId);
    }

    /**
     * With adjustRoot the content is laid out below the status bar instead of under it, so the
     * tint does not cover the top of the content.
     */
    public void apply(boolean adjustRoot, Activity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // Before setContentView the content frame has no child and the call does nothing, so it
        // must come after.
        if (content == null || content.getChildCount() == 0) {
            return;
        }
        // The first child of android.R.id.content is the layout given to setContentView.
        View root = content.getChildAt(0);
        root.setFitsSystemWindows(adjustRoot);
        // Asks for a new pass of window insets so the changed flag takes effect without waiting
        // for the next inset change.
        ViewCompat.requestApplyInsets(root);
    }
}
