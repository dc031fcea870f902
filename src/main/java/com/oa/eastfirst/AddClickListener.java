/*
 * Forwards debounced clicks on the stack view's add control to StackViewActivity.onIvAddClicked.
 */
package com.oa.eastfirst;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddClickListener extends DebouncingOnClickListener {
    final StackViewActivity_ViewBinding binding;
    final StackViewActivity activity;

    AddClickListener(final StackViewActivity_ViewBinding binding, final StackViewActivity stackViewActivity) {
        this.binding = binding;
        this.activity = stackViewActivity;
    }

    @Override
    public void doClick(View view) {
        // The ButterKnife debouncing base class calls doClick instead of onClick, so quick
        // repeated taps are dropped before they reach the activity.
        activity.onIvAddClicked();
    }
}
