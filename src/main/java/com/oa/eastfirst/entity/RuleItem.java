/*
 * Pairs a url with a jsStr string; the two are set independently, so either may be null while the
 * other is set.
 */
package com.oa.eastfirst.entity;

public class RuleItem {

    private String url;
    private String jsStr;

    public String getUrl() {
        return url;
    }

    public String getJsStr() {
        return jsStr;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setJsStr(String jsStr) {
        this.jsStr = jsStr;
    }
}
