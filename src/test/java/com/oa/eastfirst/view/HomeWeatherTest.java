/*
 * Drives MainActivity through Robolectric. A city saved in the save_laction preferences decides
 * which weather the header's degree text shows, and the weather screen's result clears that
 * preference so the header reloads for the located city. The weather arrives asynchronously, so
 * each check polls the view through waitForDegree instead of reading it once.
 */
package com.oa.eastfirst.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.MainActivity;
import com.oa.eastfirst.activity.DetailWeather;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The home header's weather: the saved city's from the stand-in weather server; tapping it opens
 * the weather screen (request 202), whose "auto location" (result 201) drops the saved city and
 * shows the located one's (the server's default city).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeWeatherTest {

    /**
     * Polls up to 200 times, draining the main looper and sleeping 50 ms on each pass, so it waits
     * roughly 10 s at most for the text to begin with start. It returns whatever text is there at
     * the end, so a timeout shows up as a mismatch in the caller's assertEquals.
     */
    static String waitForDegree(MainActivity main, String start) throws Exception {
        TextView degree = (TextView) main.findViewById(R.id.degree);
        for (int i = 0; i < 200 && !degree.getText().toString().startsWith(start); i++) {
            // Results posted to the main looper run only when the test idles it.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return degree.getText().toString();
    }

    @Test
    public void headerShowsTheSavedCitysWeatherAndLocatesAgain() throws Exception {
        // weatherInfos is static, so days left by an earlier test could otherwise be shown before
        // this city's arrive.
        HomePartView.weatherInfos = null;
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("save_laction", Context.MODE_PRIVATE);
        // commit writes synchronously, so the city is stored before the activity reads it.
        prefs.edit().putString("key_city_name", "上海").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The degree text is the temperature and the weather text on two lines.
        assertEquals("12~7℃\n小雨", waitForDegree(main, "12~7℃"));

        main.findViewById(R.id.layout1).performClick();
        ShadowActivity.IntentForResult detail = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(202, detail.requestCode);
        assertEquals(DetailWeather.class.getName(), detail.intent.getComponent().getClassName());

        // receiveResult delivers the result straight to the activity; the reload it starts is
        // asynchronous, hence the wait.
        shadowOf(main).receiveResult(detail.intent, 201, null);
        assertEquals("8~-3℃\n晴", waitForDegree(main, "8~-3℃"));
        // The saved city is removed, not overwritten with the located one.
        assertNull(prefs.getString("key_city_name", null));
    }
}
