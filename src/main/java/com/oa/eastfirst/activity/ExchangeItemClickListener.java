/*
 * Tracks the selected row in ExchangeActivity's amount list. A click on a different row stores its
 * position, which the confirm button reads later, and passes it to the adapter. A tap on the row
 * that is already selected changes nothing.
 */
package com.oa.eastfirst.activity;

import android.view.View;
import android.widget.AdapterView;

class ExchangeItemClickListener implements AdapterView.OnItemClickListener {
    final ExchangeActivity activity;

    ExchangeItemClickListener(ExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (this.activity.selectedPosition != position) {
            this.activity.selectedPosition = position;
            this.activity.adapter.setSelectedPosition(this.activity.selectedPosition);
        }
    }
}
