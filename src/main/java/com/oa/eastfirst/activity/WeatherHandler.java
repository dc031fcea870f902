/*
 * Updates the DetailWeather screen when weather messages arrive. A failure shows a long toast. A
 * success takes the shared weather list from HomePartView, gives it to the adapter, redraws the
 * list and confirms with a toast. When HomePartView has no list yet, three placeholder entries
 * with N/A names, temperatures and icon are shown instead.
 */
package com.oa.eastfirst.activity;

import android.os.Handler;
import android.os.Message;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.util.ToastUtils;
import com.oa.eastfirst.util.WeatherInfo;
import com.oa.eastfirst.view.HomePartView;

import java.util.ArrayList;

class WeatherHandler extends Handler {
    final DetailWeather activity;

    WeatherHandler(DetailWeather context) {
        this.activity = context;
    }

    // 16: weather update failed, 17: weather update succeeded
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 16:
                ToastUtils.showLongToast(this.activity, R.string.weather_update_fail_message);
                return;
            case 17:
                // This assigns a reference, not a copy: the activity holds the same list object as
                // HomePartView, so any in-place change to that list also changes this screen's
                // data.
                this.activity.weatherItems = HomePartView.weatherInfos;
                if (this.activity.weatherItems == null) {
                    // No data yet: show three placeholder entries
                    this.activity.weatherItems = new ArrayList<>();
                    WeatherInfo info1 = new WeatherInfo();
                    info1.cityName = "N/A";
                    info1.iconRes = R.drawable.fos_weather_na;
                    info1.temperature = "N/A";
                    WeatherInfo info2 = new WeatherInfo();
                    info2.cityName = "N/A";
                    info2.iconRes = R.drawable.fos_weather_na;
                    info2.temperature = "N/A";
                    WeatherInfo info3 = new WeatherInfo();
                    info3.cityName = "N/A";
                    info3.iconRes = R.drawable.fos_weather_na;
                    info3.temperature = "N/A";
                    // The placeholders are stored only on the activity and
                    // HomePartView.weatherInfos stays null, so the next success message checks
                    // again and builds a new set.
                    this.activity.weatherItems.add(info1);
                    this.activity.weatherItems.add(info2);
                    this.activity.weatherItems.add(info3);
                }
                this.activity.weatherAdapter.setCityList(this.activity.weatherItems);
                this.activity.weatherAdapter.notifyDataSetChanged();
                ToastUtils.showLongToast(this.activity, R.string.weather_update_success_message);
                return;
            default:
                return;
        }
    }
}
