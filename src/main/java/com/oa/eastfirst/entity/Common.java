/*
 * A read-only holder with no setters or constructor, so its fields are filled from outside the
 * class and callers only read them.
 */
package com.oa.eastfirst.entity;

/**
 * Reply of the account and sign-in .aspx calls that carry only a message for the user.
 */
public class Common {
    private String Message;
    private int success;

    public String getMessage() {
        return Message;
    }

    /** 1 when the server did what was asked. */
    public int getSuccess() {
        return success;
    }
}
