/*
 * Shows the user page. A MainUserPage built with this activity is added to the ll_content frame
 * after the status bar theme is applied, and is told to load its data right away.
 */
package com.oa.eastfirst;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.base.BaseActivity;
import com.oa.eastfirst.util.UiUtils;
import com.oa.eastfirst.view.MainUserPage;

public class MineActivity extends BaseActivity {
	private MainUserPage userPage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_integral);
		UiUtils.applyStatusBarTheme(this);
		FrameLayout llContent = (FrameLayout) findViewById(R.id.ll_content);
		userPage = new MainUserPage(this);
		llContent.addView(userPage);
		userPage.loadData();
	}

}
