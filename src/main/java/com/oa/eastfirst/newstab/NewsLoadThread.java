/*
 * Worker thread that obtains the news categories. It first reads them from the channel database.
 * When there are none, it falls back to the cached category response and refetches it over HTTP if
 * the cache is empty, the city has changed or the body looks invalid. Results return to the main
 * thread through the controller's handler, as ShowTabsRunnable or LoadFinishRunnable, which read
 * the titles, newsUrl and activity this thread wrote.
 */
package com.oa.eastfirst.newstab;

import android.text.TextUtils;
import android.util.Log;

import com.ixrinix.ConfigPrefs;
import com.miraria.mobiletool.Setting;
import com.oa.eastfirst.application.BaseApplication;
import com.oa.eastfirst.net.HttpUtil;
import com.oa.eastfirst.util.AppConfig;
import com.oa.eastfirst.util.InputValidator;
import com.oa.eastfirst.util.PrefsUtil;
import com.oa.eastfirst.util.UiUtils;
import com.songheng.framework.util.DeviceIdUtils;

/**
 * 获取新闻数据的工作线程
 */
class NewsLoadThread extends Thread {
	final NewsTabController tabs;
	final boolean reloadFlag;
	/**
	 * Assigned only when the HTTP request returns a result in this run; LoadFinishRunnable uses it
	 * to tell a fresh fetch from a cache hit.
	 */
	String url;

	NewsLoadThread(NewsTabController tabs, boolean reloadFlag) {
		this.tabs = tabs;
		this.reloadFlag = reloadFlag;
	}

	@Override
	public void run() {
		// 从数据库中获取新闻类别数据
		tabs.titles = tabs.fetchTitles();
		if (tabs.titles != null && tabs.titles.size() != 0) {
			if (tabs.getHandler() != null) {
				tabs.getHandler().post(new ShowTabsRunnable(this));
			}
		} else {
			// 读取缓存
			tabs.newsUrl = PrefsUtil.getString(tabs.activity, "", null);
			String oldCity = ConfigPrefs.getValue(tabs.activity, "last_city");
			String newCity = ConfigPrefs.getValue(UiUtils.getAppContext(),
					AppConfig.cityKey);
			if (TextUtils.isEmpty(tabs.newsUrl) // 缓存为空，或者程序中存储的城市和本地缓存的城市不一样
					|| !oldCity.equals(newCity)
					// 新闻链接是否有效
					|| (tabs.newsUrl.contains("<script>"))) {
				// Any exception is ignored, so newsUrl keeps the cached value and the finish
				// runnable is still posted below.
				try {
					String getNewsUrl = "?city=" + InputValidator.toPinyin(newCity) + "&appqid=" + AppConfig.appQid + "&apptypeid="
							+ "wnbrowser" + "&ver=" + DeviceIdUtils.getVersion(tabs.activity)
							+ "&os=" + Setting.encode("Android " + DeviceIdUtils.getOsVersion())
							+ "&ttaccid=" + "&AndroidId=" + DeviceIdUtils.getAndroidId(UiUtils.getAppContext()) + "&appver=" + AppConfig.versionCode + "&ime=" + BaseApplication.deviceId;
					Log.e("jdoe", "getNewsUrl= " + getNewsUrl);
					HttpUtil.HttpResult result = HttpUtil.get(getNewsUrl);
					// 获取接口返回内容
					if (result != null) {
						url = result.getBody();
						tabs.newsUrl = url;
						// 城市存本地
						ConfigPrefs.putValue(tabs.activity, "last_city", newCity);
						PrefsUtil.setString(tabs.activity, "", url);
					}
				} catch (Exception e) {
				}
			}
			if (tabs.activity != null && tabs.getHandler() != null) {
				tabs.getHandler().post(new LoadFinishRunnable(this));
			}
		}
	}
}
