/*
 * Share-completion hook that holds a context and a toast text; the context must be an Activity,
 * because every path casts it to one. When a share completes, it sends a request whose reply is
 * handled by BindResultCallback, which shows the text on success and then finishes the activity.
 * An error or a cancel finishes the activity at once.
 */
package com.oa.eastfirst.activity;

import android.app.Activity;
import android.content.Context;

import cn.sharesdk.customshare.ShareCompleteImpl;
import cn.sharesdk.framework.Platform;

import com.oa.eastfirst.MainActivity;
import com.oa.eastfirst.application.BaseApplication;
import com.oa.eastfirst.util.EventHub;
import com.oa.eastfirst.util.HttpLoader;

import java.util.HashMap;

final class ShareCompleteCallback implements ShareCompleteImpl {
    final Context context;
    final String text;

    ShareCompleteCallback(Context context2, String title) {
        this.context = context2;
        this.text = title;
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
        HttpLoader http = new HttpLoader(this.context, "");
        http.setCallback(new BindResultCallback(this, new EventHub()));
        // The request URL is built from the application's channel name by
        // MainActivity.appendUniqueSuffix.
        http.load(MainActivity.appendUniqueSuffix(BaseApplication.channelName, this.context));
    }

    @Override
    public void onError() {
        ((Activity) this.context).finish();
    }

    @Override
    public void onCancel() {
        ((Activity) this.context).finish();
    }
}
