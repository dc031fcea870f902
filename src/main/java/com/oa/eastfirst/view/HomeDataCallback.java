package com.oa.eastfirst.view;

import android.text.TextUtils;

import com.oa.eastfirst.domain.WebsiteInfo;
import com.oa.eastfirst.entity.HomeData;
import com.oa.eastfirst.net.ResultCallback;
import com.oa.eastfirst.util.AppConfig;
import com.oa.eastfirst.util.CacheManager;

import java.util.List;

class HomeDataCallback implements ResultCallback<HomeData> {
    final HomePartView owner;

    HomeDataCallback(HomePartView homePartView) {
        this.owner = homePartView;
    }

    public void onSuccess(HomeData response) throws Exception {
        if (response != null) {
            String searchUrl2 = response.getData().getSearch();
            if (!TextUtils.isEmpty(searchUrl2)) {
                AppConfig.searchUrl = searchUrl2;
            }
            // An empty navigation list is not cached and leaves the grid as it was; the search URL
            // above is still applied.
            if (response.getData().getNavigations().size() <= 0) {
                return;
            }
            CacheManager.getInstance(this.owner.context).put("HOMEDATA_CACHE", response);
            List<WebsiteInfo> navigations = response.getData().getNavigations();
            // Same trimming as the cached path: over 10 entries keeps the first 9.
            if (navigations.size() > 10) {
                this.owner.adapter.setWebsites(navigations.subList(0, 9));
            } else {
                this.owner.adapter.setWebsites(navigations);
            }
        }
    }

    /**
     * Errors are ignored; the grid keeps its cached or empty content.
     */
    public void onError(Throwable t) {
    }
}
