/*
 * Completes the removal of a window card once its removal animation ends. The activity drops the
 * holder's window, and if no windows remain it opens a fresh one through the add handler. The
 * start and cancel callbacks do nothing.
 */
package com.oa.eastfirst;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

class StackRemoveAnimationListener implements ViewPropertyAnimatorListener {

    final StackViewActivity.StackAdapter.ItemViewHolder owner;

    StackRemoveAnimationListener(StackViewActivity.StackAdapter.ItemViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(View view) {

    }

    @Override
    public void onAnimationEnd(View view) {
        StackViewActivity activity = owner.adapter.activity;
        activity.removeWindow(owner);
        // the last window was removed, open a new one
        if (activity.windows.size() == 0) {
            owner.adapter.activity.onIvAddClicked();
        }
    }

    @Override
    public void onAnimationCancel(View view) {

    }
}
