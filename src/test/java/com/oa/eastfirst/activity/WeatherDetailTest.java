/*
 * Tests the weather detail screen `DetailWeather`. With no weather held in
 * `HomePartView.weatherInfos`, the screen loads the weather for the city saved in shared
 * preferences. It then shows one row with today's figures and a `TemperatureView` chart. From that
 * row, the city button opens the province list, and the auto-location button closes the screen
 * with result 201.
 */
package com.oa.eastfirst.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.adapter.TemperatureView;
import com.oa.eastfirst.view.HomePartView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The weather screen: with no weather yet it loads the saved city's from the stand-in server and
 * shows today and the temperature chart; "choose city" opens the province list, "auto location"
 * closes with result 201.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherDetailTest {

    @Test
    public void showsTheSavedCitysDaysAndPicksAnother() throws Exception {
        // Clears the static weather list so that the screen must load instead of reusing weather
        // left behind by another test.
        HomePartView.weatherInfos = null;
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // `commit` writes the saved city synchronously, so the activity built next reads it.
        app.getSharedPreferences("save_laction", Context.MODE_PRIVATE).edit()
                .putString("key_city_name", "杭州").commit();
        DetailWeather activity = Robolectric.buildActivity(DetailWeather.class).setup().get();
        String updated = activity.getString(R.string.weather_update_success_message);
        // Runs the main looper for up to 200 rounds of 50 ms, about 10 s, and stops early once the
        // success toast appears; if it never appears, the assertions below fail instead.
        for (int i = 0; i < 200 && !updated.equals(ShadowToast.getTextOfLatestToast()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        ListView list = (ListView) activity.findViewById(R.id.detail_weather_list);
        // The saved city gives exactly one row.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("杭州", ((TextView) row.findViewById(R.id.new_city_name)).getText().toString());
        assertEquals("13~5℃", ((TextView) row.findViewById(R.id.new_temperature)).getText().toString());
        assertEquals("晴", ((TextView) row.findViewById(R.id.two_weather_name)).getText().toString());
        // The chart is added as the first child of the `temperature_view` container.
        assertTrue(((ViewGroup) row.findViewById(R.id.temperature_view)).getChildAt(0) instanceof TemperatureView);

        // The city button both starts `SelectProvince` and finishes this screen.
        row.findViewById(R.id.linearlayout_city_location).performClick();
        assertEquals(SelectProvince.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // The second screen is used without waiting: its row 0 must already exist once `setup`
        // returns.
        DetailWeather again = Robolectric.buildActivity(DetailWeather.class).setup().get();
        ListView list2 = (ListView) again.findViewById(R.id.detail_weather_list);
        list2.getAdapter().getView(0, null, list2).findViewById(R.id.linearlayout_auto_location).performClick();
        // Auto-location ends the screen with result code 201 rather than opening a list.
        assertEquals(201, shadowOf(again).getResultCode());
        assertTrue(again.isFinishing());
    }
}
