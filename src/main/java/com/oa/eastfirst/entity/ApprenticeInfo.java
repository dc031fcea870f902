/*
 * Holds a master account's summary (apprentice count, head icon, nickname, coin total, user name
 * and a tip string) together with a list of per-apprentice entries, all as plain get/set
 * properties with no checks and no derived values. Nothing links the stored ApprenticeCount to the
 * size of the Apprentices list.
 */
package com.oa.eastfirst.entity;

import java.util.List;

public class ApprenticeInfo {

    /**
     * Set independently of Apprentices, so a count of 3 next to an empty or null list is accepted
     * as is; callers that need the actual rows should read the list itself.
     */
    private int ApprenticeCount;
    private String MasterHeadIcon;
    private String MasterNickName;
    /**
     * Kept as a String rather than a number, so any arithmetic or comparison needs the caller to
     * parse it first and to handle a null or non-numeric value.
     */
    private String MasterTotalCoins;
    private String MasterUserName;
    private String TotayCoinTips;

    /**
     * Null until setApprentices is called; the getter returns the same list reference, so edits
     * made through it change this object.
     */
    private List<ApprenticesBean> Apprentices;

    public int getApprenticeCount() {
        return ApprenticeCount;
    }

    public void setApprenticeCount(int ApprenticeCount) {
        this.ApprenticeCount = ApprenticeCount;
    }

    public String getMasterHeadIcon() {
        return MasterHeadIcon;
    }

    public void setMasterHeadIcon(String MasterHeadIcon) {
        this.MasterHeadIcon = MasterHeadIcon;
    }

    public String getMasterNickName() {
        return MasterNickName;
    }

    public void setMasterNickName(String MasterNickName) {
        this.MasterNickName = MasterNickName;
    }

    public String getMasterTotalCoins() {
        return MasterTotalCoins;
    }

    public void setMasterTotalCoins(String MasterTotalCoins) {
        this.MasterTotalCoins = MasterTotalCoins;
    }

    public String getMasterUserName() {
        return MasterUserName;
    }

    public void setMasterUserName(String MasterUserName) {
        this.MasterUserName = MasterUserName;
    }

    public String getTotayCoinTips() {
        return TotayCoinTips;
    }

    public void setTotayCoinTips(String TotayCoinTips) {
        this.TotayCoinTips = TotayCoinTips;
    }

    public List<ApprenticesBean> getApprentices() {
        return Apprentices;
    }

    public void setApprentices(List<ApprenticesBean> Apprentices) {
        this.Apprentices = Apprentices;
    }

    /**
     * Static nested, so entries can be built without an outer ApprenticeInfo instance; like the
     * master fields, Coin here is text rather than a number.
     */
    public static class ApprenticesBean {
        private String Tips;
        private String HeadUrl;
        private String UserNick;
        private String Coin;
        private String UserName;

        public String getTips() {
            return Tips;
        }

        public void setTips(String Tips) {
            this.Tips = Tips;
        }

        public String getHeadUrl() {
            return HeadUrl;
        }

        public void setHeadUrl(String HeadUrl) {
            this.HeadUrl = HeadUrl;
        }

        public String getUserNick() {
            return UserNick;
        }

        public void setUserNick(String UserNick) {
            this.UserNick = UserNick;
        }

        public String getCoin() {
            return Coin;
        }

        public void setCoin(String Coin) {
            this.Coin = Coin;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }
    }
}
