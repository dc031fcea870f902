package com.oa.eastfirst.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.activity.DetailWeather;
import com.oa.eastfirst.util.EventTracker;
import com.umeng.analytics.MobclickAgent;

class WeatherClickListener implements View.OnClickListener {
    final Context context;
    final HomePartView owner;

    WeatherClickListener(HomePartView homePartView, Context context) {
        this.owner = homePartView;
        this.context = context;
    }

    public void onClick(View v) {
        MobclickAgent.onEvent(this.context, "weather");
        // Request code 202 identifies the weather screen result to the hosting Activity.
        Intent intent = new Intent(this.owner.context, DetailWeather.class);
        ((Activity) this.owner.context).startActivityForResult(intent, 202);
        ((Activity) this.owner.context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        EventTracker.track(this.context, "rrhome", 2, "weather");
    }
}
