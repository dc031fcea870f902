/*
 * Handles the server reply to the request started in ShareCompleteCallback.onComplete. It reads
 * the payload as XML and shows the owner's text as a bottom toast only when the reply reports
 * success. It then finishes the owner's activity, including after an empty reply or a parse error.
 */
package com.oa.eastfirst.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.androidquery.util.XmlDom;
import com.miraria.mobiletool.ParseUtils;
import com.miraria.mobiletool.ToastUtil;
import com.oa.eastfirst.util.EventHub;

class BindResultCallback extends EventHub.NoopListener {
    final ShareCompleteCallback owner;

    BindResultCallback(ShareCompleteCallback parent, EventHub eventHub) {
        // NoopListener is an inner class of EventHub, so this qualified super call needs an
        // enclosing EventHub instance.
        eventHub.super();
        this.owner = parent;
    }

    @Override
    public void onEvent(EventHub.Event event) {
        String sourceString = event.getPayload().toString();
        if (!TextUtils.isEmpty(sourceString)) {
            try {
                // The server answers with XML whose "success" node is "1" on success
                if (ParseUtils.nullToEmpty(new XmlDom(sourceString).text("success")).equals("1")) {
                    ToastUtil.showBottomToast(this.owner.text);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ((Activity) this.owner.context).finish();
    }
}
