/*
 * Connects NewsChannelFragment's annotated fields to its inflated layout in the way butterknife's
 * generated bindings do. The constructor looks up five views by id and stores them on the
 * fragment. It also wires the empty view's click to a NewsChannelEmptyClickListener that holds
 * both this binding and the fragment. unbind clears those fields and that listener.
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

public class NewsChannelFragment_ViewBinding implements Unbinder {
    private NewsChannelFragment target;

    /**
     * The binding keeps its own reference so unbind can remove the click listener after the
     * fragment's field has been nulled.
     */
    private View emptyView;

    @UiThread
    public NewsChannelFragment_ViewBinding(final NewsChannelFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails, with the quoted description, if the id is absent or the
        // view has another type.
        target.viewPagerTab = Utils.findRequiredViewAsType(source, R.id.viewpagertab, "field 'viewPagerTab'", SmartTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.fl_smartTabLayout = Utils.findRequiredViewAsType(source, R.id.fl_smartTabLayout, "field 'fl_smartTabLayout'", FrameLayout.class);
        target.bg_smartTabLayout = Utils.findRequiredViewAsType(source, R.id.bg_smartTabLayout, "field 'bg_smartTabLayout'", TextView.class);
        // The view is fetched untyped once, so the same reference feeds both the typed field and
        // the click listener.
        view = Utils.findRequiredView(source, R.id.ll_empty_view, "field 'll_empty_view' and method 'clickEmptyView'");
        target.ll_empty_view = Utils.castView(view, R.id.ll_empty_view, "field 'll_empty_view'", LinearLayout.class);
        emptyView = view;
        view.setOnClickListener(new NewsChannelEmptyClickListener(this, target));
    }

    @Override
    public void unbind() {
        NewsChannelFragment target = this.target;
        // unbind() may run once only; a second call throws, as butterknife's generated bindings do.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a repeated call reaches the check above.
        this.target = null;

        target.viewPagerTab = null;
        target.viewPager = null;
        target.fl_smartTabLayout = null;
        target.bg_smartTabLayout = null;
        target.ll_empty_view = null;

        // Removing the listener drops its references to this binding and the fragment.
        emptyView.setOnClickListener(null);
        emptyView = null;
    }
}
