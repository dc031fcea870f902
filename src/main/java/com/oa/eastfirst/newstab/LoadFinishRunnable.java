/*
 * Runs on the main thread after NewsLoadThread found no database titles, and chooses between
 * building tabs from fetched or cached category data and showing the load-error overlay.
 */
package com.oa.eastfirst.newstab;

import android.text.TextUtils;

import com.oa.eastfirst.MainActivity;

/**
 * 加载完成后根据结果显示tab或加载失败界面
 */
class LoadFinishRunnable implements Runnable {
	final NewsLoadThread loadTask;

	LoadFinishRunnable(NewsLoadThread loadTask) {
		this.loadTask = loadTask;
	}

	@Override
	public void run() {
		if (loadTask.tabs.activity != null) {
			// A non-empty url means this run fetched a fresh body over HTTP, so tabs are built
			// from it directly.
			if (!TextUtils.isEmpty(loadTask.url)) {
				((MainActivity) loadTask.tabs.activity).hidePopup();
				loadTask.tabs.prepareTabs(false);
			} else if (loadTask.tabs.titles == null
					|| loadTask.tabs.titles.size() == 0) {
				if (TextUtils.isEmpty(loadTask.tabs.newsUrl)) {
					((MainActivity) loadTask.tabs.activity).dismissWelcome();
					loadTask.tabs.showLoadError();
					loadTask.tabs.loadNewsData(false);
				} else {
					((MainActivity) loadTask.tabs.activity).hidePopup();
					loadTask.tabs.prepareTabs(false);
				}
			}
		}

	}
}
