package com.oa.eastfirst.view;

import android.content.Intent;

import com.oa.eastfirst.e.Task;
import com.oa.eastfirst.util.EventTracker;

class NavigationClickCallback implements Task {
    final WebsiteItemClickListener item;

    NavigationClickCallback(WebsiteItemClickListener websiteItemClickListener) {
        this.item = websiteItemClickListener;
    }

    public void execute() {
        // The event label includes the grid position, e.g. position 3 gives "rrhome_website3".
        EventTracker.track(this.item.adapter.context, "rrhome", 2, "rrhome_website" + this.item.position);
        // Only type 1 opens a web view; other types are tracked but do nothing further.
        if (this.item.info.getType() == 1) {
            Intent intent = new Intent("com.dftt.addwebview");
            intent.putExtra("url", this.item.info.getTarget());
            this.item.adapter.context.sendBroadcast(intent);
        }
    }
}
