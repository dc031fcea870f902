/*
 * Handles the exchange-info reply for ExchangeActivity. On success it stores the parsed
 * ExchangeInfo in the activity and refreshes the view. On failure it only shows a centred
 * network-error toast.
 */
package com.oa.eastfirst.activity;

import com.ds.greenbrowser.R;
import com.miraria.mobiletool.NetworkHelper;
import com.miraria.mobiletool.ToastUtil;
import com.oa.eastfirst.entity.ExchangeInfo;
import com.oa.eastfirst.util.JsonParser;

class ExchangeInfoCallback implements NetworkHelper.RequestCallback<String> {
    final ExchangeActivity activity;

    ExchangeInfoCallback(ExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String str) {
    }

    @Override
    public void onError(NetworkHelper.ErrorType errorType, String tag, String message) {
        ToastUtil.showCenterToast(this.activity, this.activity.getString(R.string.net_error));
    }

    @Override
    public void onSuccess(String t, String str) {
        if (t != null) {
            // A parse failure may leave exchangeInfo null; the confirm button then does nothing.
            this.activity.exchangeInfo = JsonParser.parse(ExchangeInfo.class, t);
        }
        // The view is refreshed even when the body is null, so updateView must handle whatever
        // exchangeInfo currently holds, null included.
        this.activity.updateView();
    }

    @Override
    public void onEnd(String s) {
    }
}
