/*
 * Shows the counties of a chosen city. It reads that city's XML child nodes from
 * SelectCity.cityList at the index given by "city_id" and turns each element into a
 * Name/Url/NodeList map for the list. When the city has no counties, it saves the province and
 * city names to the "save_laction" preferences, starts a WeatherTask for the city and closes at
 * once. onCreate must run first, because it finds the views and opens the preferences editor that
 * this branch writes through. loadCounties runs on every resume and rebuilds the static
 * countyList.
 */
package com.oa.eastfirst.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.adapter.CityListAdapter;
import com.oa.eastfirst.application.BaseApplication;
import com.oa.eastfirst.base.BaseXINActivity;
import com.oa.eastfirst.util.UiUtils;
import com.oa.eastfirst.util.WeatherTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.NodeList;

public class SelectCounty extends BaseXINActivity {
    private ListView countyListView;

    public static List<Map<String, Object>> countyList;

    private CityListAdapter countyAdapter;

    private ImageView backButton;

    private int cityId;

    private NodeList childNodes;
    String cityName;
    String provinceName;
    String countyName;

    /**
     * Opened in onCreate; all writes go through prefsEditor.
     */
    public SharedPreferences locationPrefs;

    private RelativeLayout locationLayout;

    private TextView currentLocationView;

    private View rootLayout;

    SharedPreferences.Editor prefsEditor;

    private void loadCounties() {
        countyList = new ArrayList<Map<String, Object>>();

        currentLocationView.setVisibility(View.GONE);
        locationLayout.setVisibility(View.GONE);
        cityId = getIntent().getIntExtra("city_id", 0);
        cityName = getIntent().getStringExtra("city_name");
        provinceName = getIntent().getStringExtra("province_name");
        // The size check keeps an index past the end of the city list from reaching get; in that
        // case childNodes is left unset.
        if (SelectCity.cityList != null
                && SelectCity.cityList.size() > cityId
                && SelectCity.cityList.get(cityId) != null) {
            childNodes = (NodeList) SelectCity.cityList.get(cityId)
                    .get("NodeList");
        }
        parseCounties(childNodes);
        countyAdapter = new CityListAdapter(this, countyList);
        countyListView.setAdapter(countyAdapter);
        countyListView.setOnItemClickListener(new SelectCountyItemClickListener(this));
        backButton.setOnClickListener(new SelectCountyBackClickListener(this));
    }

    private void parseCounties(NodeList nodes) {
        // With no node list, nothing is parsed or saved and the screen shows an empty list.
        if (nodes != null) {
            for (int i = 0; i < nodes.getLength(); i++) {
                if (nodes.item(i) != null
                        && nodes.item(i).getAttributes() == null)
                    continue;
                Map<String, Object> map = new HashMap<String, Object>();
                // Each node needs a "v" attribute for the name; a missing "u" becomes an empty
                // string.
                map.put("Name", nodes.item(i).getAttributes().getNamedItem("v")
                        .getNodeValue());
                map.put(
                        "Url",
                        nodes.item(i).getAttributes().getNamedItem("u") == null ? ""
                                : nodes.item(i).getAttributes()
                                .getNamedItem("u").getNodeValue());
                // The child nodes are kept in the map, in the same shape SelectCity builds.
                map.put("NodeList", nodes.item(i).getChildNodes());
                countyList.add(map);
            }

            // 没有下级区县时直接保存所选城市并结束
            if (countyList.size() == 0) {
                prefsEditor.putString("key_province_name", provinceName);
                prefsEditor.putString("key_city_name", cityName);
                prefsEditor.putString("key_county_name", countyName);
                // commit writes synchronously, so the names are stored before the weather task
                // starts and the screen closes.
                prefsEditor.commit();
                new WeatherTask(SelectCounty.this, new SelectCountyHandler(
                        SelectCounty.this), cityName, 1, null).execute();
                // The screen closes without showing the empty list.
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.province_list);
        if (BaseApplication.cacheEnabled) {
            UiUtils.setStatusBarColorMode(this, R.color.white_night, true);
        } else {
            UiUtils.setStatusBarColorMode(this, R.color.wheather_bg, true);
        }
        rootLayout = findViewById(R.id.rootview);
        rootLayout
                .setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT));
        countyListView = (ListView) findViewById(R.id.provice_list);
        currentLocationView = (TextView) findViewById(R.id.current_location);
        locationLayout = (RelativeLayout) findViewById(R.id.location_relativelayout);
        backButton = (ImageView) findViewById(R.id.title_back);
        locationPrefs = getSharedPreferences("save_laction", Context.MODE_PRIVATE);
        // The editor is made once here and reused by the no-county branch in parseCounties.
        prefsEditor = locationPrefs.edit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadCounties();
    }

}
