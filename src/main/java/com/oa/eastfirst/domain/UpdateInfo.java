/*
 * Pairs a stat string with a msg string, both null until their setters run; toString prints both,
 * showing a null as the text null.
 */
package com.oa.eastfirst.domain;

/**
 * 版本更新信息封装对象
 */
public class UpdateInfo {
    private String stat;
    private String msg;
    
    public UpdateInfo() {
    }
    public String getMsg() {
        return msg;
    }
    public String getStat() {
        return stat;
    }
    public void setMsg(String msg) {
        this.msg = msg;
    }
    public void setStat(String stat) {
        this.stat = stat;
    }
    @Override
    public String toString() {
        return "UpdateInfo [stat=" + stat + ", msg=" + msg + "]";
    }
    
    
}
