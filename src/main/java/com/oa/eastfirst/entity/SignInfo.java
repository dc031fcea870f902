/*
 * Holds a sign-in summary: an int flag for today, three tip strings and a list of SignListBean
 * rows, each with a day, a prize and its own int flag. Both classes only store values; the list is
 * kept by reference and is null until setSignList is called.
 */
package com.oa.eastfirst.entity;

import java.util.List;

public class SignInfo {

    /**
     * An int rather than a boolean, so it starts at 0 and the class leaves the meaning of each
     * value to its callers.
     */
    private int isSignToday;
    private String NextdayTips;
    private String ResumeTips;
    private String StatusTips;
    private List<SignListBean> SignList;

    public int getIsSignToday() {
        return isSignToday;
    }

    public String getNextdayTips() {
        return NextdayTips;
    }

    public String getResumeTips() {
        return ResumeTips;
    }

    public String getStatusTips() {
        return StatusTips;
    }

    public List<SignListBean> getSignList() {
        return SignList;
    }

    public void setIsSignToday(int isSignToday) {
        this.isSignToday = isSignToday;
    }

    public void setNextdayTips(String NextdayTips) {
        this.NextdayTips = NextdayTips;
    }

    public void setResumeTips(String ResumeTips) {
        this.ResumeTips = ResumeTips;
    }

    public void setStatusTips(String StatusTips) {
        this.StatusTips = StatusTips;
    }

    public void setSignList(List<SignListBean> SignList) {
        this.SignList = SignList;
    }

    public static class SignListBean {

        private String Day;
        private String Prize;
        /**
         * Also an int defaulting to 0 per row; nothing links these row values to isSignToday in
         * the outer class.
         */
        private int isSign;

        public String getDay() {
            return Day;
        }

        public String getPrize() {
            return Prize;
        }

        public int getIsSign() {
            return isSign;
        }

        public void setDay(String Day) {
            this.Day = Day;
        }

        public void setPrize(String Prize) {
            this.Prize = Prize;
        }

        public void setIsSign(int isSign) {
            this.isSign = isSign;
        }
    }
}
