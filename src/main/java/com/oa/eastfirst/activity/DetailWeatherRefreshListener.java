/*
 * Forwards a tap on the weather screen's refresh button to DetailWeather.refreshWeather, holding
 * the screen it was built with.
 */
package com.oa.eastfirst.activity;

import android.view.View;

/**
 * The weather screen's refresh button.
 */
class DetailWeatherRefreshListener implements View.OnClickListener {

    final DetailWeather activity;

    DetailWeatherRefreshListener(DetailWeather activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refreshWeather();
    }
}
