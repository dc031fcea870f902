/*
 * Wraps a code, an integer time value, a message and a list of Classify items behind plain
 * accessors. Because the class is Serializable, Java serialization also walks the stored list and
 * every element in it, and each of those must then be serializable as well.
 */
package com.oa.eastfirst.entity;

import java.io.Serializable;
import java.util.List;

public class ChannelListData implements Serializable {
    private int code;
    private int currentTime;
    private String message;
    private List<Classify> data;
    public void setCode(int code) {
        this.code = code;
    }
    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public void setData(List<Classify> data) {
        this.data = data;
    }
    public int getCode() {
        return code;
    }
    public int getCurrentTime() {
        return currentTime;
    }
    public String getMessage() {
        return message;
    }
    public List<Classify> getData() {
        return data;
    }
    
    
}
