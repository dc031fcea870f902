/*
 * Click handler that shows the loading progress first, then reloads the page using its current
 * flag.
 */
package com.oa.eastfirst.ui.widget;

import android.view.View;

class LoadingPageRetryListener implements View.OnClickListener {

    final LoadingPage lp;

    LoadingPageRetryListener(LoadingPage loadingPage) {
        lp = loadingPage;
    }

    @Override
    public void onClick(View v) {
        lp.showLoadingProgress();
        lp.show(lp.flag);
    }

}
