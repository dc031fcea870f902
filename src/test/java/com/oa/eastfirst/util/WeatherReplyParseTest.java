/*
 * Calls WeatherTask.handleCommand directly with a prepared reply, so no network is involved, then
 * checks both the code it returns and the days it leaves in the static HomePartView.weatherInfos
 * list.
 */
package com.oa.eastfirst.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.view.HomePartView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The weather server's "cmd:" reply, as WeatherTaskListener hands it on (the city appended): rows
 * of six fields become the days, a row of any other length is skipped, and a reply without "cmd:"
 * is a failure.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherReplyParseTest {

    @Test
    public void badRowIsSkipped() {
        Application app = RuntimeEnvironment.getApplication();
        WeatherTask task = new WeatherTask(app, new Handler(Looper.getMainLooper()), "上海", 1, null);
        // The rows after cmd: are split on the bar: the first and third have six comma fields and
        // become days, the middle one has three and is skipped, as are the update line and the
        // trailing city, whose name every day takes.
        String reply = "<title>cmd:12月14日,7,小雨,12,7,东风3级|12月15日,1,多云|12月16日,0,晴,14,6,北风2级"
                + "|2026-12-14 08:00 更新|上海";

        assertEquals(17, task.handleCommand(reply));
        // Two days, not three, because the middle row is short.
        assertEquals(2, HomePartView.weatherInfos.size());
        WeatherInfo today = HomePartView.weatherInfos.get(0);
        assertEquals("12月14日", today.date);
        assertEquals("小雨", today.weatherText);
        // Built from the fourth and fifth fields, high first: 12 and 7 give 12~7℃.
        assertEquals("12~7℃", today.temperature);
        assertEquals(R.drawable.fos_weather_weather_xiaoyu, today.iconRes);
        assertEquals("上海", today.cityName);
        // Index 1 holds the third row, since the short middle row was dropped.
        assertEquals("晴", HomePartView.weatherInfos.get(1).weatherText);

        assertEquals(16, task.handleCommand("error:unknown city|上海"));
    }
}
