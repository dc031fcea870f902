package com.oa.eastfirst.entity;

/**
 * Reply of the account and sign-in .aspx calls that carry only a message for the user.
 */
public class Common {
    private String Message;

    public String getMessage() {
        return Message;
    }
}
