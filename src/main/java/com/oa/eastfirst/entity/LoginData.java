/*
 * Read in two steps: check getCode() before getData(). The inner fields stay null when the reply
 * omits them, and nothing here can be set.
 */
package com.oa.eastfirst.entity;

/**
 * Reply of the third-party login call; code 0 means the login went through and data holds the
 * account's id and session token.
 */
public class LoginData {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String token;

        public String getId() {
            return id;
        }

        public String getToken() {
            return token;
        }
    }
}
