/*
 * Makes the window button clickable again; FadeOutEndCallback posts it 2000 ms after disabling the
 * button.
 */
package com.oa.eastfirst.view;

class EnableClickRunnable implements Runnable {
    final FadeOutEndCallback owner;

    EnableClickRunnable(FadeOutEndCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.topMenu.windowButton.setClickable(true);
    }
}
