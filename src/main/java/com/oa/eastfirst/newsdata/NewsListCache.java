/*
 * Caches a recommended-news list in a TopNewsDao. Every read, save, insert and clear is scoped to
 * the cacheKey given at construction, and insertAfter places new items just after an existing
 * entry.
 */
package com.oa.eastfirst.newsdata;

import android.content.Context;

import com.oa.eastfirst.database.TopNewsDao;
import com.oa.eastfirst.domain.TopNewsInfo;

import java.util.List;

/**
 * 推荐列表数据缓存
 */
public class NewsListCache {

    private Context context;
    private TopNewsDao store; //存储
    private String cacheKey;
    private String channelType;

    public NewsListCache(Context context, String cacheKey, String channelType) {
        this.context = context;
        this.cacheKey = cacheKey;
        this.channelType= channelType;
        store = new TopNewsDao(context);
    }


    public List<TopNewsInfo> getNewsList() {
        return store.getTopNewsList(cacheKey);
    }

    public void saveNewsList(List<TopNewsInfo> list, int index) {
        store.saveTopNews(list, cacheKey,index);
    }

    public void insertAfter(List<TopNewsInfo> list, String key) {
        // New items start one slot past the entry's stored index: if the store reports the key at
        // 4, saving starts at 5.
        int index = store.getNewsIndex(cacheKey, key) + 1;
        saveNewsList(list, index);
    }

    public void clearNewsList() {
        store.deleteTopNews(cacheKey);
    }

}
