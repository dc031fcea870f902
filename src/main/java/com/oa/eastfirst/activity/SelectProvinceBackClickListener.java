/*
 * Finishes the province selection screen when its back button is clicked.
 */
package com.oa.eastfirst.activity;

import android.view.View;

/**
 * 选择省份后退按钮
 */
class SelectProvinceBackClickListener implements View.OnClickListener {

  final SelectProvince selectProvince;

  SelectProvinceBackClickListener(SelectProvince selectProvince) {
    this.selectProvince = selectProvince;
  }

  @Override
  public void onClick(View v) {
    selectProvince.finish();
  }

}
