/*
 * Opens city selection for the tapped province. It passes the row position as city_id and the name
 * shown on the row as province_name, then finishes this screen so going back does not return here.
 */
package com.oa.eastfirst.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ds.greenbrowser.R;

/**
 * 选择省份列表结果点击
 */
class SelectProvinceItemClickListener implements AdapterView.OnItemClickListener {

  final SelectProvince selectProvince;

  SelectProvinceItemClickListener(SelectProvince selectProvince) {
    this.selectProvince = selectProvince;
  }

  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Intent intent = new Intent(selectProvince, SelectCity.class);
    String provinceName = ((TextView) view.findViewById(R.id.item_city_name)).getText().toString();
    intent.putExtra("city_id", position);
    intent.putExtra("province_name", provinceName);
    selectProvince.startActivity(intent);
    selectProvince.finish();
  }

}
