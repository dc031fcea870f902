/*
 * Finishes the county selection screen when its back button is clicked.
 */
package com.oa.eastfirst.activity;

import android.view.View;

/**
 * The back button click listener
 */
class SelectCountyBackClickListener implements View.OnClickListener {

  final SelectCounty selectCounty;

  SelectCountyBackClickListener(SelectCounty selectCounty) {
    this.selectCounty = selectCounty;
  }

  @Override
  public void onClick(View v) {
    selectCounty.finish();
  }

}
