/*
 * Pairs a list of WebsiteInfo entries with a time string.
 */
package com.oa.eastfirst.domain;

import java.util.ArrayList;
import java.util.List;

public class WebsitesInfo {
    /**
     * Starts empty, so getInfos returns non-null unless setInfos passes null; setInfos keeps the
     * caller's list, not a copy.
     */
    private List<WebsiteInfo> infos = new ArrayList<WebsiteInfo>();
    private String time;

    public List<WebsiteInfo> getInfos() {
        return infos;
    }

    public String getTime() {
        return time;
    }

    public void setInfos(List<WebsiteInfo> infos) {
        this.infos = infos;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
