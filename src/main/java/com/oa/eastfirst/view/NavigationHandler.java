/*
 * Refreshes the grid from HomePageView's websites list on any message, on the thread it was
 * created on.
 */
package com.oa.eastfirst.view;

import android.os.Handler;
import android.os.Message;

//表现主页上的书签
class NavigationHandler extends Handler {
	private final HomePageView owner;

	NavigationHandler(HomePageView homePage) {
		this.owner = homePage;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
        owner.adapter.setWebsites(owner.websites);
	}
}
