/*
 * Opens a banner's URL when its view is tapped. The pager manager's context must be an Activity,
 * or the cast in onClick throws.
 */
package com.oa.eastfirst.view;

import android.app.Activity;
import android.view.View;

import com.oa.eastfirst.entity.TaskInfo;
import com.oa.eastfirst.util.JsonParser;

class BannerClickListener implements View.OnClickListener {
	final AdPagerManager manager;
	final TaskInfo.BannerBean banner;

	BannerClickListener(AdPagerManager manager, TaskInfo.BannerBean bannerBean) {
		this.manager = manager;
		this.banner = bannerBean;
	}

	@Override
	public void onClick(View v) {
		JsonParser.openUrl((Activity) manager.context, banner.getUrl());
	}
}
