/*
 * Opens county selection for the tapped city. It passes this screen's province name, the city name
 * shown on the row, and the row position as city_id. It then finishes this screen, so going back
 * does not return here.
 */
package com.oa.eastfirst.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ds.greenbrowser.R;

/**
 * The select city item click listener
 */
class SelectCityItemClickListener implements android.widget.AdapterView.OnItemClickListener {

  final SelectCity selectCity;

  SelectCityItemClickListener(SelectCity selectCity) {
    this.selectCity = selectCity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    String cityName = ((TextView) view.findViewById(R.id.item_city_name)).getText().toString();
    Intent county = new Intent();
    county.putExtra("province_name", selectCity.provinceName);
    county.putExtra("city_name", cityName);
    county.setClass(selectCity, SelectCounty.class);
    county.putExtra("city_id", position);
    selectCity.startActivity(county);
    selectCity.finish();
  }

}
