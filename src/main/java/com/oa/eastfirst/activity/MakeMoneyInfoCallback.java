/*
 * Takes the make-money request's outcome, parsing a successful string reply into MakeMoneyInfo and
 * passing it to showInfo. A request that fails gives a centred network-error toast. The start and
 * end hooks do nothing.
 */
package com.oa.eastfirst.activity;

import com.ds.greenbrowser.R;
import com.miraria.mobiletool.NetworkHelper;
import com.miraria.mobiletool.ToastUtil;
import com.oa.eastfirst.entity.MakeMoneyInfo;
import com.oa.eastfirst.util.JsonParser;

/**
 * Reply with the make-money page's data; a reply that does not parse keeps the page as it is.
 */
class MakeMoneyInfoCallback implements NetworkHelper.RequestCallback<String> {
    final MakeMoneyActivity activity;

    MakeMoneyInfoCallback(MakeMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String url) {
    }

    @Override
    public void onSuccess(String response, String url) {
        MakeMoneyInfo info = JsonParser.parse(MakeMoneyInfo.class, response);
        // The page is not updated when the reply does not parse, or when the activity is already
        // finishing and its views are on their way out.
        if (info == null || activity.isFinishing()) {
            return;
        }
        activity.showInfo(info);
    }

    @Override
    public void onError(NetworkHelper.ErrorType type, String message, String url) {
        ToastUtil.showCenterToast(activity, activity.getString(R.string.net_error));
    }

    @Override
    public void onEnd(String url) {
    }
}
