/*
 * Opens the first banner's link when the make-money banner is tapped, reading the same entry that
 * showInfo displayed.
 */
package com.oa.eastfirst.activity;

import android.text.TextUtils;
import android.view.View;

import com.oa.eastfirst.util.JsonParser;

/**
 * The make-money page's banner: opens its page in the app's web page.
 */
class MakeMoneyBannerClickListener implements View.OnClickListener {
    final MakeMoneyActivity activity;

    MakeMoneyBannerClickListener(MakeMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A tap before any data has loaded, or with no banners, does nothing.
        if (activity.info == null || activity.info.getTopBanner() == null || activity.info.getTopBanner().isEmpty()) {
            return;
        }
        String url = activity.info.getTopBanner().get(0).getUrl();
        if (!TextUtils.isEmpty(url)) {
            JsonParser.openUrl(activity, url);
        }
    }
}
