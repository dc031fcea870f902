/*
 * Binds VideoChannelFragment's annotated fields to its inflated layout in the way butterknife's
 * generated bindings do. The constructor looks up five views by id and stores them on the
 * fragment, then routes the empty view's click to a VideoEmptyClickListener holding this binding
 * and the fragment. unbind clears the fields and the listener, and a second call throws.
 */
package com.oa.eastfirst.fragemnt;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ds.greenbrowser.R;
import com.smarttablayout.SmartTabLayout;

public class VideoChannelFragment_ViewBinding implements Unbinder {
    private VideoChannelFragment target;

    /**
     * Kept here so unbind can remove the listener after the fragment's own field has been nulled.
     */
    private View emptyView;

    @UiThread
    public VideoChannelFragment_ViewBinding(final VideoChannelFragment target, View source) {
        this.target = target;

        View view;
        // If the id is absent or the view has the wrong type, the lookup fails with the quoted
        // field description.
        target.viewPagerTab = Utils.findRequiredViewAsType(source, R.id.viewpagertab, "field 'viewPagerTab'", SmartTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.fl_smartTabLayout = Utils.findRequiredViewAsType(source, R.id.fl_smartTabLayout, "field 'fl_smartTabLayout'", FrameLayout.class);
        target.bg_smartTabLayout = Utils.findRequiredViewAsType(source, R.id.bg_smartTabLayout, "field 'bg_smartTabLayout'", TextView.class);
        // Fetched untyped once, so a single reference serves both the cast field and the click
        // listener.
        view = Utils.findRequiredView(source, R.id.ll_empty_view, "field 'll_empty_view' and method 'clickEmptyView'");
        target.ll_empty_view = Utils.castView(view, R.id.ll_empty_view, "field 'll_empty_view'", LinearLayout.class);
        emptyView = view;
        view.setOnClickListener(new VideoEmptyClickListener(this, target));
    }

    @Override
    public void unbind() {
        VideoChannelFragment target = this.target;
        // unbind() may run once only; a second call throws, as butterknife's generated bindings do.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a repeated unbind reaches the check above.
        this.target = null;

        target.viewPagerTab = null;
        target.viewPager = null;
        target.fl_smartTabLayout = null;
        target.bg_smartTabLayout = null;
        target.ll_empty_view = null;

        // Removing the listener releases its hold on this binding and on the fragment.
        emptyView.setOnClickListener(null);
        emptyView = null;
    }
}
