/*
 * Turns a "first:second" city response into the stored city preference and reports the second part
 * to the ResultListener. When the response has no colon, it reports the stored city instead.
 */
package com.oa.eastfirst.util;

import android.content.Context;
import android.text.TextUtils;

import com.ds.greenbrowser.R;
import com.ixrinix.ConfigPrefs;
import com.oa.eastfirst.e.ResultListener;

final class CitySelectListener extends EventHub.NoopListener {
    final ResultListener callback;
    final Context context;

    CitySelectListener(EventHub eventhub, Context context, ResultListener resultlistener) {
        eventhub.super();
        this.context = context;
        callback = resultlistener;
    }

    @Override
    public void onEvent(EventHub.Event event) {
        String s = event.getPayload().toString();
        if (s != null && s.contains(":")) {
            // For example, "A:B" gives ["A","B"], but "A:" gives only ["A"] because split drops
            // trailing empty pieces, so nothing is stored or reported.
            String as[] = s.split(":");
            if (as != null && as.length >= 2) {
                String s2 = as[1];
                String s1 = as[0];
                // The first part is stored only when it contains the city_1 text, while the
                // callback always receives the second part.
                if (s1.contains(context.getString(R.string.city_1))) {
                    ConfigPrefs.putValue(context, AppConfig.cityKey, s1);
                } else {
                    ConfigPrefs.putValue(context, AppConfig.cityKey, s2);
                }
                if (callback != null) {
                    callback.onResult(s2);
                }
            }
        } else {
            String s3 = ConfigPrefs.getValue(context, AppConfig.cityKey);
            if (!TextUtils.isEmpty(s3) && callback != null) {
                callback.onResult(s3);
            }
        }
    }
}
