/*
 * Reads, saves and deletes one cached search result in SubscribeNewsStore under a fixed cacheKey.
 * Each call opens its own store from the held Context, so no store object is shared between calls.
 */
package com.oa.eastfirst.newsdata;

import android.content.Context;

import com.oa.eastfirst.database.SubscribeNewsStore;
import com.oa.eastfirst.domain.NewsSearchInfo;

/**
 * 搜索结果数据缓存
 */
public class SearchInfoCache {

    private Context context;
    private String cacheKey;

    public SearchInfoCache(Context context, String cacheKey) {
        this.context = context;
        this.cacheKey = cacheKey;
    }


    public NewsSearchInfo getSearchInfo() {
        SubscribeNewsStore store = new SubscribeNewsStore(context);
        return store.queryByType(cacheKey);
    }

    public void saveSearchInfo(NewsSearchInfo info, int pageNumber) {
        SubscribeNewsStore store = new SubscribeNewsStore(context);
        store.saveNews(info, cacheKey, pageNumber);
    }

    public void clearSearchInfo() {
        SubscribeNewsStore store = new SubscribeNewsStore(context);
        store.deleteByType(cacheKey);
    }


}
