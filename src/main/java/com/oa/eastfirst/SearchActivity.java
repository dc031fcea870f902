/*
 * Forwards to MainActivity in a new task, with a fixed http URI as the intent data. It then
 * finishes itself and records the launch in the static launchedMain flag, which all instances
 * share.
 */
package com.oa.eastfirst;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.oa.eastfirst.base.BaseActivity;

public class SearchActivity extends BaseActivity {
	public static boolean launchedMain = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent i = new Intent();
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.setData(Uri.parse("http://www.search.com/"));
		i.setClass(this, MainActivity.class);
		startActivity(i);
		finish();
		launchedMain = true;
	}
}
