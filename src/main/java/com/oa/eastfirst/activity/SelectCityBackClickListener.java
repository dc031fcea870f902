/*
 * Finishes the city selection screen when its back button is clicked.
 */
package com.oa.eastfirst.activity;

import android.view.View;

/**
 * The back button click listener
 */
class SelectCityBackClickListener implements View.OnClickListener {

  final SelectCity selectCity;

  SelectCityBackClickListener(SelectCity selectCity) {
    this.selectCity = selectCity;
  }

  @Override
  public void onClick(View v) {
    selectCity.finish();
  }

}
