/*
 * Lists the cities of one province for a location picker. The "city_id" extra picks an entry of
 * SelectProvince.provinces, whose "NodeList" value holds XML child nodes, and parseCities turns
 * each element node into a map of Name, Url and its own child NodeList. The result goes into the
 * static cityList so SelectCounty can read a chosen city's children by index. loadCities runs in
 * onResume, after onCreate has found the views it uses, and rebuilds the list each time.
 */
package com.oa.eastfirst.activity;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.NodeList;

public class SelectCity extends BaseXINActivity {
    private ListView cityListView;

    /**
     * Static so the next screen can reach an entry by position; loadCities replaces it with a new
     * list each time, so later screens see only the latest province's cities.
     */
    public static List<Map<String, Object>> cityList;

    private CityListAdapter cityAdapter;

    private ImageView backButton;

    private int cityId;

    private RelativeLayout locationLayout;

    private NodeList childNodes;
    String provinceName;
    private TextView currentLocationView;

    private View rootLayout;

    private void loadCities() {

        // A fresh list on every resume keeps entries from piling up across resumes.
        cityList = new ArrayList<Map<String, Object>>();
        currentLocationView.setVisibility(View.GONE);
        locationLayout.setVisibility(View.GONE);
        cityId = getIntent().getIntExtra("city_id", 0);
        provinceName = getIntent().getStringExtra("province_name");
        // If the province list or entry is missing, childNodes keeps its earlier value (null on
        // the first run), and parseCities then adds nothing, so the list shows empty.
        if (SelectProvince.provinces != null
                && SelectProvince.provinces.get(cityId) != null) {
            Object object = SelectProvince.provinces.get(cityId).get("NodeList");
            if (object != null)
                childNodes = (NodeList) object;
        }
        parseCities(childNodes);
        cityAdapter = new CityListAdapter(this, cityList);
        cityListView.setAdapter(cityAdapter);
        cityListView.setOnItemClickListener(new SelectCityItemClickListener(this));
        backButton.setOnClickListener(new SelectCityBackClickListener(this));
    }

    private void parseCities(NodeList nodes) {
        if (nodes != null) {
            for (int i = 0; i < nodes.getLength(); i++) {
                // Non-element DOM nodes such as whitespace text return null attributes and are
                // skipped.
                if (nodes.item(i).getAttributes() == null)
                    continue;
                Map<String, Object> map = new HashMap<String, Object>();
                // Each kept node must carry a "v" attribute for the name; "u" is optional and
                // becomes an empty string when absent.
                map.put("Name", nodes.item(i).getAttributes().getNamedItem("v")
                        .getNodeValue());
                map.put(
                        "Url",
                        nodes.item(i).getAttributes().getNamedItem("u") == null ? ""
                                : nodes.item(i).getAttributes()
                                .getNamedItem("u").getNodeValue());
                // The node's own children are stored so the next level can be built from this
                // entry.
                map.put("NodeList", nodes.item(i).getChildNodes());
                cityList.add(map);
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
        // The root is forced to fill its parent whatever the layout file sets.
        rootLayout
                .setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT));
        cityListView = (ListView) findViewById(R.id.provice_list);
        currentLocationView = (TextView) findViewById(R.id.current_location);
        locationLayout = (RelativeLayout) findViewById(R.id.location_relativelayout);
        backButton = (ImageView) findViewById(R.id.title_back);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadCities();
    }

}
