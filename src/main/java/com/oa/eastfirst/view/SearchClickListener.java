package com.oa.eastfirst.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.oa.eastfirst.util.EventTracker;

class SearchClickListener implements View.OnClickListener {
    final Context context;
    final HomePartView owner;

    SearchClickListener(HomePartView homePartView, Context context) {
        this.owner = homePartView;
        this.context = context;
    }

    public void onClick(View v) {
        Intent intent = new Intent("com.dftt.addwebview");
        // An empty url asks the web view receiver for a blank page to search from.
        intent.putExtra("url", "");
        this.owner.context.sendBroadcast(intent);
        EventTracker.track(this.context, "rrhome", 2, "search");
    }
}
