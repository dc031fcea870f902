/*
 * Opens a fixed help page address through JsonParser.openUrl when the attached view is clicked.
 */
package com.oa.eastfirst;

import android.view.View;

import com.oa.eastfirst.util.JsonParser;

class MasterHelpClickListener implements View.OnClickListener {
    final MasterActivity activity;

    MasterHelpClickListener(MasterActivity masterActivity) {
        this.activity = masterActivity;
    }

    @Override
    public void onClick(View view) {
        JsonParser.openUrl(activity, "https://api.service.example/API/Help/ActiveDetail.aspx");
    }
}
