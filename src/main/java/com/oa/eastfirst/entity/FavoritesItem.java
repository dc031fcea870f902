/*
 * Records when a news item was favorited alongside its TopNewsInfo, formats that time for display,
 * and passes the item's image values through ImageUrlCodec.encode. formatTime is a separately
 * stored string, while getFormatFavoritesTime derives its text from favoritesTime on every call.
 */
package com.oa.eastfirst.entity;

import com.oa.eastfirst.domain.TopNewsInfo;
import com.oa.eastfirst.util.ImageUrlCodec;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FavoritesItem {
    private long favoritesTime;
    private String formatTime;
    /**
     * Starts as an empty TopNewsInfo, so the null checks below only take effect after
     * setTopNewsInfo(null).
     */
    private TopNewsInfo topNewsInfo= new TopNewsInfo();

    private static final String sDivideUrl = "||";

    public long getFavoritesTime() {
        return favoritesTime;
    }

    public String getFormatFavoritesTime() {
        // A new formatter per call means no formatter state is shared between callers. Output uses
        // the JVM default time zone, so a stored 0 gives "1970-01-01 00:00" under UTC.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // favoritesTime is stored in seconds
        return formatter.format(new Date(favoritesTime * 1000L));
    }

    public String getFormatTime() {
        return formatTime;
    }

    /**
     * Returns "" when there is no news info; otherwise the raw value is handed to
     * ImageUrlCodec.encode.
     */
    public String getLbimgUrls(){
        if(topNewsInfo == null)
            return "";
        return ImageUrlCodec.encode(topNewsInfo.getLbimg());
    }
    /**
     * Same null handling as getLbimgUrls, applied to the miniimg value.
     */
    public String getMiniimgUrls(){
        if(topNewsInfo == null)
            return "";
        return ImageUrlCodec.encode(topNewsInfo.getMiniimg());
    }
    public TopNewsInfo getTopNewsInfo() {
        return topNewsInfo;
    }

    public void setFavoritesTime(long favoritesTime) {
        this.favoritesTime = favoritesTime;
    }
    public void setFormatTime(String formatTime) {
        this.formatTime = formatTime;
    }
    public void setTopNewsInfo(TopNewsInfo topNewsInfo) {
        this.topNewsInfo = topNewsInfo;
    }


}
