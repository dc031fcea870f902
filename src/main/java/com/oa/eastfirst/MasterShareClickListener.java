/*
 * Opens ShareActivity through JsonParser.openActivity when the attached view is clicked.
 */
package com.oa.eastfirst;

import android.view.View;

import com.oa.eastfirst.util.JsonParser;

class MasterShareClickListener implements View.OnClickListener {
    final MasterActivity activity;

    MasterShareClickListener(MasterActivity masterActivity) {
        this.activity = masterActivity;
    }

    @Override
    public void onClick(View view) {
        JsonParser.openActivity(activity, ShareActivity.class);
    }
}
