/*
 * Opens the user center on the main screen when clicked, by calling toggleUserCenter with true.
 */
package com.oa.eastfirst;

import android.view.View;

class MainDrawerClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainDrawerClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        activity.toggleUserCenter(true);
    }
}
