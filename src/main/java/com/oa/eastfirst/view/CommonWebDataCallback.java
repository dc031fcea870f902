/*
 * Handles the typed reply for the common-site list. A non-empty list is cached, stored on the
 * HomePageView, appended to its grid and followed by loading the saved URLs. A failure shows a
 * network-error toast.
 */
package com.oa.eastfirst.view;

import com.ds.greenbrowser.R;
import com.miraria.mobiletool.ToastUtil;
import com.oa.eastfirst.entity.CommonWebData;
import com.oa.eastfirst.net.ResultCallback;
import com.oa.eastfirst.util.CacheManager;

class CommonWebDataCallback implements ResultCallback<CommonWebData>{
	final HomePageView owner;

	CommonWebDataCallback(HomePageView homePage) {
		this.owner = homePage;
	}

	@Override
    public void onSuccess(CommonWebData response) throws Exception {
        // 请求成功时将数据缓存到本地
        if (response != null && response.getData().size() > 0) {
            CacheManager.getInstance(owner.context).put("COMMONWEBLIST", response);
            owner.webData = response;
            // Appends to websites without clearing it, and does so before loadAsync so saved URLs
            // land after the common sites.
            owner.websites.addAll(owner.webData.getData());
            owner.adapter.setWebsites(owner.websites);
            owner.urlManager.loadAsync();
        }
    }

    @Override
    public void onError(Throwable t) {
        ToastUtil.showCenterToast(owner.context, owner.context.getString(R.string.net_error));
    }

}
