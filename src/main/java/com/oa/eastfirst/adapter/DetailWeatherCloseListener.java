/*
 * Close-button handler that finishes the adapter's context, which must be a DetailWeather activity
 * or the cast fails.
 */
package com.oa.eastfirst.adapter;

import android.view.View;

import com.oa.eastfirst.activity.DetailWeather;

class DetailWeatherCloseListener implements View.OnClickListener {
	
	final WeatherDetailAdapter adapter;
	

	DetailWeatherCloseListener(WeatherDetailAdapter adapter) {
		this.adapter =adapter;
	}

	@Override
	public void onClick(View v) {


		((DetailWeather) adapter.context).finish();
	}
}
