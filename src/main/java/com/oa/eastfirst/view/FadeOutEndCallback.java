/*
 * Task given to the window-button fade. It disables the button and schedules EnableClickRunnable
 * to re-enable it after 2000 ms. It then asks each non-null toolbar callback to open the stack
 * view.
 */
package com.oa.eastfirst.view;

import com.oa.eastfirst.e.Task;

class FadeOutEndCallback implements Task {
    final FadeOutClickListener owner;

    FadeOutEndCallback(FadeOutClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        owner.topMenu.windowButton.setClickable(false);
        owner.topMenu.windowButton.postDelayed(new EnableClickRunnable(this), 2000);

        for (BottomBarView.ToolbarCallback cb : owner.topMenu.callbacks) {
            if (cb != null) cb.openStackView();
        }
    }
}
