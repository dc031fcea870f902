/*
 * Holds a code, an integer time value and a message, with a list of WebsiteInfo as the payload;
 * the getters return the stored references unchanged. Serializing this object also serializes the
 * held list and every WebsiteInfo in it, so each of those must be serializable too.
 */
package com.oa.eastfirst.entity;

import com.oa.eastfirst.domain.WebsiteInfo;

import java.io.Serializable;
import java.util.List;

public class CommonWebData implements Serializable {
    private int code;
    private int currentTime;
    private String message;
    private List<WebsiteInfo> data;

    public int getCode() {
        return code;
    }
    public void setCode(int code) {
        this.code = code;
    }
    public int getCurrentTime() {
        return currentTime;
    }
    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }
    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public List<WebsiteInfo> getData() {
        return data;
    }
    public void setData(List<WebsiteInfo> data) {
        this.data = data;
    }

    
}
