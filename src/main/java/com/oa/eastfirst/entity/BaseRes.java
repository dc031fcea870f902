/*
 * Carries a status code and message alongside a work id and work state, a running-day count, a
 * point total and sign-in tip text, as independent fields with plain accessors and no checks. Each
 * field keeps its Java default (0 or null) until it is set.
 */
package com.oa.eastfirst.entity;

public class BaseRes {

    private int workstatus;
    private int status;
    private int workid;
    private String status_msg;
    private int runningdays;
    private int point;
    private String SignInTips;

    public int getPoint() {
        return point;
    }

    public int getRunningdays() {
        return runningdays;
    }

    public String getSignInTips() {
        return SignInTips;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_msg() {
        return status_msg;
    }

    public int getWorkid() {
        return workid;
    }

    public int getWorkstatus() {
        return workstatus;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setRunningdays(int runningdays) {
        this.runningdays = runningdays;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so the
     * unqualified assignment targets the field SignInTips.
     */
    public void setSignInTips(String signInTips) {
        SignInTips = signInTips;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatus_msg(String status_msg) {
        this.status_msg = status_msg;
    }

    public void setWorkid(int workid) {
        this.workid = workid;
    }

    public void setWorkstatus(int workstatus) {
        this.workstatus = workstatus;
    }
}
