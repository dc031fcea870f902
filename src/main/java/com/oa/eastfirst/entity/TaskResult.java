/*
 * Holds the outcome of a task action: a message, an int success code and an int CurrentCoins
 * value, set and read through plain accessors. The ints start at 0 and Message at null until set.
 */
package com.oa.eastfirst.entity;

public class TaskResult {

    private String Message;
    private int success;
    private int CurrentCoins;

    public int getCurrentCoins() {
        return CurrentCoins;
    }

    public String getMessage() {
        return Message;
    }

    public int getSuccess() {
        return success;
    }

    public void setCurrentCoins(int CurrentCoins) {
        this.CurrentCoins = CurrentCoins;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setSuccess(int success) {
        this.success = success;
    }
}
