/*
 * Wraps a VersionInfo in data together with an int code, an int currentTime and a message, with
 * plain accessors and no checks; data and message stay null until set.
 */
package com.oa.eastfirst.entity;

public class VersionData {
    private int currentTime;
    private int code;
    private VersionInfo data;
    private String message;

    public int getCurrentTime() {
        return currentTime;
    }

    public int getCode() {
        return code;
    }

    public VersionInfo getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(VersionInfo data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
