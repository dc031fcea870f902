/*
 * onCreate chooses the status-bar colour by the cacheEnabled flag, gives HomePartView's weather
 * list to the adapter, and loads weather only when that list is still null. refreshWeather, also
 * run by the refresh button, finds a place name and starts a WeatherTask that reports to a new
 * WeatherHandler.
 */
package com.oa.eastfirst.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.adapter.WeatherDetailAdapter;
import com.oa.eastfirst.application.BaseApplication;
import com.oa.eastfirst.base.BaseXINActivity;
import com.oa.eastfirst.util.UiUtils;
import com.oa.eastfirst.util.WeatherInfo;
import com.oa.eastfirst.util.WeatherTask;
import com.oa.eastfirst.view.HomePartView;

import java.util.ArrayList;

/**
 * The weather screen opened from the home header (request 202): today's weather, the next days
 * with their temperature chart, a refresh button, and the rows that pick a city (SelectProvince)
 * or go back to the located city (result 201).
 */
public class DetailWeather extends BaseXINActivity {
    /**
     * The days shown; the same list as HomePartView.weatherInfos, which WeatherTask fills.
     */
    ArrayList<WeatherInfo> weatherItems;
    WeatherDetailAdapter weatherAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_weather);
        if (BaseApplication.cacheEnabled) {
            UiUtils.setStatusBarColorMode(this, R.color.white_night, true);
        } else {
            UiUtils.setStatusBarColorMode(this, R.color.wheather_bg, true);
        }
        // The reference is shared and not copied, so the adapter draws the same list the home
        // header shows. Null here means no weather has been loaded yet.
        weatherItems = HomePartView.weatherInfos;
        // The adapter draws the temperature chart across this width.
        weatherAdapter = new WeatherDetailAdapter(weatherItems, this,
                getResources().getDisplayMetrics().widthPixels);
        ((ListView) findViewById(R.id.detail_weather_list)).setAdapter(weatherAdapter);
        ((ImageView) findViewById(R.id.detail_weather_refresh))
                .setOnClickListener(new DetailWeatherRefreshListener(this));
        // Loads only when there is no list; an existing list is shown as it is, even when it is
        // old.
        if (weatherItems == null) {
            refreshWeather();
        }
    }

    /**
     * Loads the weather of the saved place (county, then city, then province), else of the city
     * shown; WeatherHandler shows the result.
     */
    void refreshWeather() {
        // Example: with no county saved and the city Hangzhou saved, place is Hangzhou. The
        // province is read only when both are missing.
        SharedPreferences prefs = getSharedPreferences("save_laction", Context.MODE_PRIVATE);
        String place = prefs.getString("key_county_name", null);
        if (place == null) {
            place = prefs.getString("key_city_name", null);
        }
        if (place == null) {
            place = prefs.getString("key_province_name", null);
        }
        // As a last fallback the first day's city is used; this is skipped when the list is null
        // or empty.
        if (place == null && weatherItems != null && weatherItems.size() > 0) {
            place = weatherItems.get(0).cityName;
        }
        // A new handler on each call, bound to this activity.
        WeatherHandler handler = new WeatherHandler(this);
        if (place == null) {
            // With no place at all, no task starts, and WeatherHandler gets only message 16.
            handler.sendEmptyMessage(16);
            return;
        }
        new WeatherTask(this, handler, place, 1, null).execute();
    }
}
