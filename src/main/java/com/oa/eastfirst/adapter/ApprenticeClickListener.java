/*
 * Row click handler for ApprenticeAdapter that reads the adapter's rankMode at click time and
 * opens the share dialog only in mode 3.
 */
package com.oa.eastfirst.adapter;

import android.app.Activity;
import android.view.View;

import com.oa.eastfirst.util.ShareDialog;

class ApprenticeClickListener implements View.OnClickListener {
    final ApprenticeAdapter apprenticeAdapter;

    ApprenticeClickListener(ApprenticeAdapter apprenticeAdapter) {
        this.apprenticeAdapter = apprenticeAdapter;
    }

    @Override
    public void onClick(View v) {//我的徒弟点击
        if (apprenticeAdapter.rankMode == 3)
            ShareDialog.showShareDialog((Activity) apprenticeAdapter.context);
    }
}
