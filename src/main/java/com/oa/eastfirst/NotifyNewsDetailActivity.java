/*
 * Serves as a pass-through for an opened news notification. onCreate reads the notification
 * bundle, counts the open, starts NewsDetailActivity and finishes, so this activity shows no
 * content of its own.
 */
package com.oa.eastfirst;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import com.oa.eastfirst.account.PushNotifier;
import com.oa.eastfirst.base.BaseXINActivity;
import com.oa.eastfirst.util.PrefsUtil;
import com.oa.eastfirst.util.UiUtils;
import com.umeng.analytics.MobclickAgent;

@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
public class NotifyNewsDetailActivity extends BaseXINActivity {
	private String url;
	private String newsType;

	// Needs a "topnewsinfo" bundle in the intent; its url is forwarded as is and its type under
	// the key "newsType". The preference counter rises by one on each open, for example from 0 to
	// 1 the first time.
	private void openNewsDetail() {
		Bundle bundle = getIntent().getBundleExtra("topnewsinfo");
		url = bundle.getString("url");
		newsType = bundle.getString("type");
		Intent detailIntent = new Intent(this, NewsDetailActivity.class);
		int times = PrefsUtil.getInt(UiUtils.getAppContext(), "is_first_open_notify", 0);
		times++;
		PrefsUtil.setInt(UiUtils.getAppContext(), "is_first_open_notify", times);
		detailIntent.putExtra("url", url);
		detailIntent.putExtra("newsType", newsType);
		startActivity(detailIntent);
		MobclickAgent.onEvent(this, "click_push_nocancel");
		PushNotifier.showNext(this);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		openNewsDetail();
	}
}
