/*
 * Unlike the base class, the tint is shown from construction. setDarkMode reads the decor view's
 * current system UI flags and changes only the light-status-bar bit, so flags set elsewhere are
 * kept.
 */
package com.miraria.view.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import com.miraria.ui.statusbar.StatusBarTint;

/**
 * A status-bar tint that can also switch the bar's icons to dark, for light tints.
 */
public class StatusBarHelper extends StatusBarTint {

    public StatusBarHelper(Activity activity) {
        super(activity);
        setTintEnabled(true);
    }

    /** Dark icons need API 23; older systems keep light icons. */
    public void setDarkMode(boolean dark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            // The light-status-bar flag is the one that makes the icons dark.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
