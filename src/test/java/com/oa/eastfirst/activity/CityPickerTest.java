/*
 * Walks the province, city and county pickers in order, building each screen from the intent the
 * previous one started, then checks what the county pick saved and the weather it fetched.
 * HomePartView.weatherInfos is static shared state, so it is cleared first and then polled until
 * the fetch fills it. The zh-rCN qualifier selects the resources whose area names the helper
 * matches.
 */
package com.oa.eastfirst.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.view.HomePartView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/**
 * The city picker as the weather screen opens it: province, city, county from the area list;
 * the county picked is saved and its weather fetched from the stand-in weather server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class CityPickerTest {

    /** Taps the row whose name is shown as name and returns the screen it starts. */
    static Intent pick(Activity activity, String name) {
        // All three picker screens use the same list id and row layout, so this one helper serves
        // province, city and county.
        ListView list = (ListView) activity.findViewById(R.id.provice_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convert view makes the adapter inflate each row, so its name can be read
            // without laying out the list.
            View row = list.getAdapter().getView(i, null, list);
            if (name.equals(((TextView) row.findViewById(R.id.item_city_name)).getText().toString())) {
                list.performItemClick(row, i, i);
                // The click starts the next screen; returns null when it started none, as on the
                // last pick.
                return shadowOf(activity).getNextStartedActivity();
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void pickingACountySavesItAndLoadsItsWeather() throws Exception {
        // Without this reset a value left by an earlier test would satisfy the wait below at once.
        HomePartView.weatherInfos = null;
        SelectProvince province = Robolectric.buildActivity(SelectProvince.class).setup().get();
        Intent toCity = pick(province, "广东");
        // The province screen finishes once it has started the city screen.
        assertTrue(province.isFinishing());
        SelectCity city = Robolectric.buildActivity(SelectCity.class, toCity).setup().get();
        Intent toCounty = pick(city, "广州");
        final SelectCounty county = Robolectric.buildActivity(SelectCounty.class, toCounty).setup().get();
        pick(county, "天河");
        assertTrue(county.isFinishing());

        // The preferences file and key names are the ones the screens write, spelled as they
        // stand.
        SharedPreferences prefs = county.getSharedPreferences("save_laction", Context.MODE_PRIVATE);
        assertEquals("广东", prefs.getString("key_province_name", null));
        assertEquals("广州", prefs.getString("key_city_name", null));
        assertEquals("天河", prefs.getString("key_county_name", null));

        // The weather fetch answers off the main thread: up to 200 rounds of 50 ms, about ten
        // seconds.
        for (int i = 0; i < 200 && HomePartView.weatherInfos == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One more idle lets anything posted after the list was set run before the fields are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("天河", HomePartView.weatherInfos.get(0).cityName);
        assertEquals("24~15℃", HomePartView.weatherInfos.get(0).temperature);
    }
}
