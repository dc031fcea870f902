/*
 * Receives the reply to the ad-list request that AdManager.loadAds starts. Non-null text is stored
 * under the same preference key loadAds reads at startup, then parsed again into the manager's
 * banner, list and detail ads.
 */
package com.oa.eastfirst.home;

import com.ixrinix.ConfigPrefs;
import com.miraria.mobiletool.NetworkHelper;

class AdDataCallback implements NetworkHelper.RequestCallback<String> {
    final AdManager out;

    AdDataCallback(AdManager out) {
        this.out = out;
    }

    @Override
    public void onStart(String url) {

    }

    @Override
    public void onSuccess(String data, String url) {

        if (data != null) {
            ConfigPrefs.putValue(out.context, "getCustomAdLists", data.toString());
            out.parseAds(data);
        }


    }

    @Override
    public void onError(NetworkHelper.ErrorType code, String url, String data) {

    }

    @Override
    public void onEnd(String url) {

    }
}
