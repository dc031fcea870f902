/*
 * Opens a saved website: a tap broadcasts the action com.dftt.addwebview with the site's url in
 * the "url" extra, then finishes the hosting screen, so adapter.context must be an Activity.
 */
package com.oa.eastfirst.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.oa.eastfirst.domain.WebsiteInfo;

class WebsiteClickListener implements View.OnClickListener {
    final WebsiteExpandableAdapter adapter;
    final WebsiteInfo info;

    WebsiteClickListener(WebsiteExpandableAdapter adapter, WebsiteInfo info) {
        this.info = info;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
       String url=info.getUrl();
       Intent intent=new Intent("com.dftt.addwebview");
       intent.putExtra("url",url);
       ((Activity)adapter.context).sendBroadcast(intent);
       ((Activity)adapter.context). finish();
    }
}
