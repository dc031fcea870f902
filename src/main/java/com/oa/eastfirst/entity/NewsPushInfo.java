/*
 * Holds a push notice's text, link and icon fields. They can be filled one by one through setters,
 * or, for title, content and url only, parsed from a JSON string by the second constructor using
 * org.json.
 */
package com.oa.eastfirst.entity;

import org.json.JSONObject;

public class NewsPushInfo {

    private String url;
    private String custom_icon;
    private String icon_url;
    private String title;
    private String content;// 推送消息内容
    private String time;
    private String is_url;

    public NewsPushInfo() {
    }

    /**
     * Reads the keys in the order title, content, url. getString throws when a key is absent and
     * the catch only prints the trace, so a string lacking "content" leaves title set but content
     * and url null. The other four fields are never set by this constructor.
     */
    public NewsPushInfo(String jsonData) {
        try {
            // Malformed JSON already throws here, which leaves every field null after
            // construction.
            JSONObject object = new JSONObject(jsonData);
            title = object.getString("title");
            content = object.getString("content");
            url = object.getString("url");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public String getContent() {
        return content;
    }

    public String getCustom_icon() {
        return custom_icon;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getIs_url() {
        return is_url;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCustom_icon(String custom_icon) {
        this.custom_icon = custom_icon;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public void setIs_url(String is_url) {
        this.is_url = is_url;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
