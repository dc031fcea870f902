/*
 * Connects SpeedHourHolder.speedImage to the ImageView with id iv inside an item view, throwing
 * through Utils.findRequiredViewAsType when that view is missing or of another type, and sets the
 * field back to null on unbind.
 */
package com.oa.eastfirst;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ds.greenbrowser.R;

public class ShareActivity$SpeedHourHolder_ViewBinding implements Unbinder {
    private ShareActivity.SpeedHourHolder target;

    @UiThread
    public ShareActivity$SpeedHourHolder_ViewBinding(ShareActivity.SpeedHourHolder target, View source) {
        this.target = target;
        target.speedImage = Utils.findRequiredViewAsType(source, R.id.iv, "field 'speedImage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareActivity.SpeedHourHolder target = this.target;
        // A second unbind throws, because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.speedImage = null;
    }
}
