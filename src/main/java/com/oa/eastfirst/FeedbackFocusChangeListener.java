/*
 * Swaps two drawables owned by the feedback activity between the view whose focus changed and the
 * suggestion layout.
 */
package com.oa.eastfirst;

import android.view.View;

/**
 * Marks the field being typed in: the contact field takes the focus frame while it has the
 * focus, and the suggestion box takes it back when the contact field loses it.
 */
class FeedbackFocusChangeListener implements View.OnFocusChangeListener {
    final FeedbackActivity activity;

    FeedbackFocusChangeListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The two backgrounds are always opposite, so exactly one of the two fields shows the
        // focus frame.
        view.setBackgroundDrawable(hasFocus ? activity.focusDrawable : activity.normalDrawable);
        activity.userTextLayout.setBackgroundDrawable(hasFocus ? activity.normalDrawable : activity.focusDrawable);
    }
}
