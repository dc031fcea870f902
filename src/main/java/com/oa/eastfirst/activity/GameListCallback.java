/*
 * Handles the reply to a game-list request for GameListActivity: a failure shows a centred
 * network-error toast, and a parsed list with senior games is cached under "GameDateList" and
 * handed to the activity to build its pages.
 */
package com.oa.eastfirst.activity;

import com.ds.greenbrowser.R;
import com.miraria.mobiletool.ToastUtil;
import com.miraria.mobiletool.NetworkHelper.ErrorType;
import com.miraria.mobiletool.NetworkHelper.RequestCallback;
import com.oa.eastfirst.entity.GameDateList;
import com.oa.eastfirst.util.CacheManager;
import com.oa.eastfirst.util.JsonParser;

class GameListCallback implements RequestCallback<String> {
	final GameListActivity activity;

	GameListCallback(GameListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(ErrorType error, String title, String details) {
		ToastUtil.showCenterToast(activity,
				activity.getString(R.string.net_error));

	}

	@Override
	public void onStart(String url) {

	}

	@Override
	public void onSuccess(String jsonBeanStr, String title) {
		if (jsonBeanStr != null) {
			GameDateList jsonBean = JsonParser.fromJson(
					GameDateList.class, jsonBeanStr);
			// A null, unparsable or empty reply is dropped without a message, so the pager keeps
			// what it showed before; getSeniorGame must return a list here.
			if (jsonBean != null && jsonBean.getSeniorGame().size() > 0) {
				//缓存
				CacheManager.getInstance(activity).put(
						"GameDateList",
						jsonBean);
				activity.gameData = jsonBean;
				activity.setupViewPager();

			}
		}
	}

	@Override
	public void onEnd(String url) {

	}
}
