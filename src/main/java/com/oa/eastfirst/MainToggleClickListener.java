/*
 * Click listener that asks the main activity to dismiss its welcome view.
 */
package com.oa.eastfirst;

import android.view.View;

class MainToggleClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainToggleClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        activity.dismissWelcome();
    }
}
