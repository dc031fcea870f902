/*
 * Click handler that sets result code 201 on the weather detail adapter's context, which must be
 * an Activity, then finishes it.
 */
package com.oa.eastfirst.adapter;

import android.app.Activity;
import android.view.View;

class AdapterExitListener implements View.OnClickListener {
	
	final WeatherDetailAdapter adapter;

	AdapterExitListener(WeatherDetailAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {

		((Activity) adapter.context).setResult(201);
		((Activity) adapter.context).finish();

	}

}
