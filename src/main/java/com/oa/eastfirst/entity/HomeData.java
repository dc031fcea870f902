/*
 * The cache writes and restores the whole object graph, so every class reachable from it,
 * including each WebsiteInfo in the list, must be Serializable or the cache write fails.
 */
package com.oa.eastfirst.entity;

import com.oa.eastfirst.domain.WebsiteInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of config/getHome: the search URL prefix and the home navigation grid. Serializable
 * because it is kept in the cache under "HOMEDATA_CACHE".
 */
public class HomeData implements Serializable {
    /**
     * Kept fixed so copies already in the cache still read back after compatible field changes.
     */
    private static final long serialVersionUID = 1L;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String search;
        private List<WebsiteInfo> navigations;

        public String getSearch() {
            return search;
        }

        public List<WebsiteInfo> getNavigations() {
            return navigations;
        }
    }
}
