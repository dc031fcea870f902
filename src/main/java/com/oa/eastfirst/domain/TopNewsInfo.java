/*
 * Describes one feed news item: source, topic, link, row key, date, two image lists and a group of
 * int flags (hot, warm, video, recommended, ad, special topic, picture) with boolean tests over
 * them. Identity rests on url alone, since equals and hashCode both read only it, so hash-based
 * collections treat items with the same link as one. The full constructor fills the feed fields,
 * while imageUrl, ts, the favourite and novel state and the site list are set only through
 * setters. Because the class is Serializable with a fixed serialVersionUID, serializing a whole
 * item also needs each non-null Image, NovelInfo and WebsiteInfo it holds to be serializable.
 */
package com.oa.eastfirst.domain;

import java.io.Serializable;
import java.util.List;

public class TopNewsInfo implements Serializable {
    private static final long serialVersionUID = 1027249781165438397L;
    /**
     * Starts as "-1" rather than null; the full constructor does not touch it, so only
     * setRecommendtype changes it.
     */
    private String recommendtype = "-1";
    private String date;
    /**
     * Kept as an int; isTu tests for exactly 1, so a value such as 2 reads as not a picture item.
     */
    private int ispicnews;
    private List<Image> lbimg;
    private List<Image> miniimg;
    /**
     * Stored on its own; nothing here keeps it equal to miniimg.size(), so the two can disagree.
     */
    private int miniimg_size;
    private String rowkey;
    private String source;
    private String sourceurl;
    private String topic;
    private String type;
    private String url;
    /**
     * 热点新闻
     */
    private int hotnews;
    /**
     * 暖心新闻
     */
    private int isnxw;
    /**
     * 视频新闻
     */
    private int isvideo;
    /**
     * 推荐新闻
     */
    private int isrecom;
    
    /**
     * Read raw by getisJian and as a flag by isJian(), which is true only for 1.
     */
    private int isJian;
    /**
     * 广告
     */
    private int isadv;
    /**
     * 专题
     */
    private int iswkd;
    
    private int comment_count;
    
    /**
     * Separate from isvideo: isVedio reads isvideo while isVedioNews reads videonews, each true
     * only for 1.
     */
    private int videonews;
    
    private String video_link;
    private String videoalltime;
    
    public TopNewsInfo() {

    }

    /**
     * Takes 22 values in a fixed order, with nine adjacent ints from hotnews to videonews, so two
     * swapped arguments still compile and land in the wrong flags. The two lists are stored as
     * passed, not copied, so later changes to them show here. Fields outside the parameter list
     * keep their starting values: recommendtype stays "-1" and the rest stay null or false.
     */
    public TopNewsInfo(String date, int ispicnews, List<Image> lbimg,
            List<Image> miniimg, int miniimg_size, String rowkey,
            String source, String sourceurl, String topic, String type,
            String url,int hotnews,int isnxw,int isvideo,int isrecom,int isJian,
            int isadv,int iswkd,int comment_count,int videonews,String video_link,String videoalltime) {
        super();
        this.date = date;
        this.ispicnews = ispicnews;
        this.lbimg = lbimg;
        this.miniimg = miniimg;
        this.miniimg_size = miniimg_size;
        this.rowkey = rowkey;
        this.source = source;
        this.sourceurl = sourceurl;
        this.topic = topic;
        this.type = type;
        this.url = url;
        this.hotnews=hotnews;
        this.isnxw=isnxw;
        this.isvideo=isvideo;
        this.isrecom=isrecom;
        this.isJian=isJian;
        this.isadv=isadv;
        this.iswkd=iswkd;
        this.comment_count=comment_count;
        this.videonews=videonews;
        this.video_link=video_link;
        this.videoalltime=videoalltime;
    }

    @Override
    public boolean equals(Object o) {
        // Returns false for null or a non-TopNewsInfo argument; two null urls count as equal.
        if (this == o) {
            return true;
        }
        if (!(o instanceof TopNewsInfo)) {
            return false;
        }
        // Only url is compared, so items that differ in every other field, flags and comment count
        // included, are still equal when their links match.
        String otherUrl = ((TopNewsInfo)o).getUrl();
        return getUrl() == null ? otherUrl == null : getUrl().equals(otherUrl);
    }
    
    public int getComment_count() {
        return comment_count;
    }

    public String getDate() {
        return date;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIsadv() {
        return isadv;
    }

    public int getIsnxw() {
        return isnxw;
    }

    public int getIspicnews() {
        return ispicnews;
    }

    public int getIsrecom() {
        return isrecom;
    }

    public int getIsvideo() {
        return isvideo;
    }

    public int getIswkd() {
        return iswkd;
    }

    public List<Image> getLbimg() {
        return lbimg;
    }

    public List<Image> getMiniimg() {
        return miniimg;
    }

    public int getMiniimg_size() {
        return miniimg_size;
    }

    public NovelInfo getNovelInfo() {
        return novelInfo;
    }

    public String getRecommendtype() {
        return recommendtype;
    }

    public String getRowkey() {
        return rowkey;
    }

    public String getSource() {
        return source;
    }

    public String getSourceurl() {
        return sourceurl;
    }

    public String getTopic() {
        return topic;
    }

    public String getTs() {
        return ts;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getVideo_link() {
        return video_link;
    }

    public String getVideoalltime() {
        return videoalltime;
    }

    public int getVideonews() {
        return videonews;
    }

    public List<WebsiteInfo> getWebSiteInfos() {
        return webSiteInfos;
    }

    /**
     * Raw hotnews value; isRe turns it into a flag that is true only for 1.
     */
    public int gethotnews(){
        return hotnews;
    }
    
    public int getisJian(){
        return isJian;
    }
    
    /**
     * Returns the same field as getIsnxw; isNuan reads it as true for any nonzero value.
     */
    public int getisnxw(){
        return isnxw;
    }
    
    /**
     * Based on the url, so two items with the same url get the same hash code, matching equals.
     */
    @Override
    public int hashCode() {
        return getUrl() == null ? 0 : getUrl().hashCode();
    }

    public boolean isFav() {
        return isFav;
    }

    public boolean isJian() {
        return isJian==1;
    }
    
    public boolean isNovel() {
        return isNovel;
    }

    /**
     * Unlike the other flag tests, any nonzero value counts: isnxw=2 gives true, while hotnews=2
     * gives isRe false.
     */
    public boolean isNuan() {
        return isnxw!=0;
    }

    public boolean isRe() {
        return hotnews==1;
    }

    public boolean isRecom() {
        return isrecom == 1;
    }

    public boolean isTu() {
        return ispicnews == 1;
    }

    public boolean isTuiguang() {
        return isadv == 1;
    }

    public boolean isVedio() {
        return isvideo==1;
    }

    public boolean isVedioNews() {
        return videonews==1;
    }

    public boolean isZhuanti() {
        return iswkd==1;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Sets isFav, read back by isFav(); it plays no part in equals, hashCode or toString.
     */
    public void setFav(boolean isFav) {
        this.isFav = isFav;
    }

    public void setHotnews(int hotnews){
        this.hotnews=hotnews;
    }
    
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsadv(int isadv) {
        this.isadv = isadv;
    }

    public void setIsnxw(int isnxw){
        this.isnxw=isnxw;
    }
    
    public void setIspicnews(int ispicnews) {
        this.ispicnews = ispicnews;
    }
    
    public void setIsrecom(int isrecom) {
        this.isrecom = isrecom;
    }
    
    public void setIsvideo(int isvideo) {
        this.isvideo = isvideo;
    }
    
    public void setIswkd(int iswkd) {
        this.iswkd = iswkd;
    }
    
    public void setLbimg(List<Image> lbimg) {
        this.lbimg = lbimg;
    }
    
    public void setMiniimg(List<Image> miniimg) {
        this.miniimg = miniimg;
    }
    
    public void setMiniimg_size(int miniimg_size) {
        this.miniimg_size = miniimg_size;
    }
    
    public void setNovel(boolean isNovel) {
        this.isNovel = isNovel;
    }
    
    public void setNovelInfo(NovelInfo novelInfo) {
        this.novelInfo = novelInfo;
    }
    
    public void setRecommendtype(String recommendtype) {
        this.recommendtype = recommendtype;
    }
    
    public void setRowkey(String rowkey) {
        this.rowkey = rowkey;
    }
    
    public void setSource(String source) {
        this.source = source;
    }
    
    public void setSourceurl(String sourceurl) {
        this.sourceurl = sourceurl;
    }
    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public void setType(String type) {
        this.type = type;
    }
    
    public void setUrl(String url) {
        this.url = url;
    }
    
    public void setVideo_link(String video_link) {
        this.video_link = video_link;
    }
    public void setVideoalltime(String videoalltime) {
        this.videoalltime = videoalltime;
    }
    
    public void setVideonews(int videonews) {
        this.videonews = videonews;
    }
    public void setWebSiteInfos(List<WebsiteInfo> webSiteInfos) {
        this.webSiteInfos = webSiteInfos;
    }

    public void setisJian(int isJian){
        this.isJian=isJian;
    }

    /**
     * Prints only the fields from date to url; the flags, video fields, comment count,
     * recommendtype and the setter-only fields are left out, so items that differ only there print
     * alike.
     */
    @Override
    public String toString() {
        return "TopNewsInfo [date=" + date + ", ispicnews=" + ispicnews
                + ", lbimg=" + lbimg + ", miniimg=" + miniimg
                + ", miniimg_size=" + miniimg_size + ", rowkey=" + rowkey
                + ", source=" + source + ", sourceurl=" + sourceurl
                + ", topic=" + topic + ", type=" + type + ", url=" + url + "]";
    }

    /**
     * These fields are not constructor parameters; they start as null or false and change only
     * through their setters.
     */
    private String imageUrl;

    private boolean isFav;
    private boolean isNovel;
    private NovelInfo novelInfo;

    private String ts;

    private List<WebsiteInfo> webSiteInfos;
}
