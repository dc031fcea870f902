/*
 * Shows a paged novel list in a NovelView. loadNovels requests the current page of
 * AppConfig.NOVEL_LIST_URL, nine items per page, and passes the response to NovelLoadCallback;
 * pull-to-refresh goes through NovelRefreshListener.
 */
package com.oa.eastfirst;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.miraria.mobiletool.NetworkHelper;
import com.oa.eastfirst.base.BaseXINActivity;
import com.oa.eastfirst.util.AppConfig;
import com.oa.eastfirst.util.UiUtils;
import com.oa.eastfirst.util.VersionUtil;
import com.oa.eastfirst.view.NovelView;

public class NovelActivity extends BaseXINActivity {
	NovelView novelView;

	int currentPage = 1;
	int pageSize = 9;

	/**
	 * With clear set, restarts at page 1; otherwise it requests currentPage as it stands. This
	 * method never advances currentPage itself.
	 */
	public void loadNovels(boolean clear) {
		if (clear) {
			currentPage = 1;
		}

		NetworkHelper.ajaxRequest(this, AppConfig.NOVEL_LIST_URL + "&page=" + currentPage + "&pagesize=" + pageSize, null , String.class, true,
				new NovelLoadCallback(this, clear));
	}

	@Override
	public void doBack(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setSupportSildingFinish(false);
		super.onCreate(savedInstanceState);
		UiUtils.applyStatusBarTheme(this);
		novelView = new NovelView(this);
		setContentView(novelView.getRootView());
		// If the view already holds novels, no request is made and currentPage moves from 1 to 2,
		// so the next load without clearing asks for the following page.
		if (novelView.getNovels() == null || novelView.getNovels().size() == 0) {
			loadNovels(true);
		} else {
			currentPage++;
		}

		// From API 19 on, pads the root by the status bar height so the content starts below it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			novelView.getRootView().setPadding(0, VersionUtil.getStatusBarHeight(this), 0, 0);
		}

		novelView.setOnRefreshListener(new NovelRefreshListener(this));
	}

}
