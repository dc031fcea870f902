/*
 * Fills the screen with a WebSearchPanel in the day theme and loads the URL passed in the intent's
 * "url" extra.
 */
package com.oa.eastfirst;

import android.os.Bundle;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.application.BaseApplication;
import com.oa.eastfirst.base.BaseXINActivity;
import com.oa.eastfirst.util.UiUtils;
import com.oa.eastfirst.view.WebSearchPanel;

public class WebviewPageActivity extends BaseXINActivity {
    private WebSearchPanel pageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.DayTheme);
        pageView = new WebSearchPanel(this);
        // The top padding in pixels is whatever value BaseApplication.sdkVersion holds.
        pageView.getRootView().setPadding(0,BaseApplication.sdkVersion,0,0);
        setContentView(pageView.getRootView());
        UiUtils.applyStatusBarTheme(this);
        // A missing extra gives null, which is passed to loadUrl as it is.
        String url = getIntent().getStringExtra("url");
        pageView.loadUrl(url);
    }
}
