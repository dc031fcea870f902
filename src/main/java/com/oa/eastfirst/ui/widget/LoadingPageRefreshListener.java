/*
 * Click handler that reloads using the page's current flag, then shows the safe page and the
 * loading progress.
 */
package com.oa.eastfirst.ui.widget;

import android.view.View;

class LoadingPageRefreshListener implements View.OnClickListener {

    final LoadingPage lp;

    LoadingPageRefreshListener(LoadingPage loadingPage) {
        lp = loadingPage;
    }

    @Override
    public void onClick(View v) {
        // 刷新数据
        lp.show(lp.flag);
        lp.showSafePage();
        lp.showLoadingProgress();
    }

}
