/*
 * Listens to the second, string-typed request for the common-site list. It only logs the body,
 * toasts on error and ends the fetch.
 */
package com.oa.eastfirst.view;

import android.util.Log;

import com.ds.greenbrowser.R;
import com.miraria.mobiletool.NetworkHelper;
import com.miraria.mobiletool.ToastUtil;

class CommonWebNetCallback implements NetworkHelper.RequestCallback<String> {
	final HomePageView owner;

	CommonWebNetCallback(HomePageView homePage) {
		this.owner = homePage;
	}

	@Override
	public void onError(NetworkHelper.ErrorType errorType, String errorMsg, String failUrl) {
        ToastUtil.showCenterToast(owner.context, owner.context.getString(R.string.net_error));
	}

	@Override
	public void onStart(String startUrl) {

	}

	@Override
	public void onSuccess(String data, String successUrl) {
		Log.e("netdebug", "data =" + data);
	}

	@Override
	public void onEnd(String endUrl) {
		// Clearing the flag here lets loadCommonWebData start a new fetch; the typed callback
		// never resets it.
		owner.loading = false;
	}
}
