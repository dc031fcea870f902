/*
 * Stores a set of string values for one recommended news item, each behind a getter and setter
 * with no logic between them; setters accept any string, null included, without checks.
 */
package com.oa.eastfirst.entity;

/**
 * 推荐的新闻
 */
public class RecomendNewsInfo {

    /**
     * Every field, pgnum and idx included, is a String that starts null, so numeric use needs
     * parsing by the caller and an unset value must be checked before that.
     */
    private String qid;
    private String method;
    private String recommendtype;
    private String pgnum;
    private String fr;
    private String idx;
    private String ishot;
    private String url;

    public String getQid() {
        return qid;
    }

    public String getMethod() {
        return method;
    }

    public String getRecommendtype() {
        return recommendtype;
    }

    public String getPgnum() {
        return pgnum;
    }

    public String getFr() {
        return fr;
    }

    public String getIdx() {
        return idx;
    }

    public String getIshot() {
        return ishot;
    }

    public String getUrl() {
        return url;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setRecommendtype(String recommendtype) {
        this.recommendtype = recommendtype;
    }

    public void setPgnum(String pgnum) {
        this.pgnum = pgnum;
    }

    public void setFr(String fr) {
        this.fr = fr;
    }

    public void setIdx(String idx) {
        this.idx = idx;
    }

    public void setIshot(String ishot) {
        this.ishot = ishot;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
