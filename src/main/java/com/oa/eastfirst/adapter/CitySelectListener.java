/*
 * Click handler that starts SelectProvince from the weather detail adapter's context, then
 * finishes that context as an Activity.
 */
package com.oa.eastfirst.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.oa.eastfirst.activity.SelectProvince;

class CitySelectListener implements View.OnClickListener {
	
	final WeatherDetailAdapter adapter;


	CitySelectListener(WeatherDetailAdapter adapter ) {
		
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {

		Intent intent = new Intent(adapter.context, SelectProvince.class);
		adapter.context.startActivity(intent);
		((Activity) adapter.context).finish();

	}

}
