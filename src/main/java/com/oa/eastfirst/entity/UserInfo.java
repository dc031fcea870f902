/*
 * A mutable holder filled one setter at a time. Nothing checks the values or ties them together,
 * so a half-filled object, such as one with a token but no nickname, can exist.
 */
package com.oa.eastfirst.entity;

/**
 * The signed-in user as the session keeps it: id and token from the server, nickname and avatar
 * from the login platform.
 */
public class UserInfo {
    private String id;
    private String token;
    private String nickName;
    private String avatar;

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    /**
     * Stored as given, with no empty or null check.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
