/*
 * Saves the tapped county as the weather location, starts a weather update for it and closes the
 * screen. Province, city and county are written in one commit before WeatherTask starts, and
 * SelectCountyWeatherHandler receives the task's result.
 */
package com.oa.eastfirst.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.util.WeatherTask;

import java.util.Map;

/**
 * The select county item click listener
 */
class SelectCountyItemClickListener implements android.widget.AdapterView.OnItemClickListener {

  final SelectCounty selectCounty;

  SelectCountyItemClickListener(SelectCounty selectCounty) {
    this.selectCounty = selectCounty;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The position indexes the static countyList, so that list must match the adapter's row order.
    Map<String, Object> map = SelectCounty.countyList.get(position);
    selectCounty.countyName = ((TextView) view.findViewById(R.id.item_city_name)).getText().toString();
    String url = map.get("Url") == null ? "" : map.get("Url").toString();
    if (!SelectProvince.isChineseLocale(selectCounty)) {
      // Outside a Chinese locale, the row's Url value is appended, or an empty string if there is
      // none. A county X with Url u is stored as X:u.
      selectCounty.countyName += ":" + url;
    }
    selectCounty.prefsEditor.putString("key_province_name", selectCounty.provinceName);
    selectCounty.prefsEditor.putString("key_city_name", selectCounty.cityName);
    selectCounty.prefsEditor.putString("key_county_name", selectCounty.countyName);
    selectCounty.prefsEditor.commit();
    new WeatherTask(selectCounty, new SelectCountyWeatherHandler(this), selectCounty.countyName, 1, null).execute();
    selectCounty.finish();
  }

}
