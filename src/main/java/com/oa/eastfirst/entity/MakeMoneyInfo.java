/*
 * Gathers an account's coin count, money text, tip strings, two boolean flags and four lists
 * (function entries, exchange tips, top banners and middle banners) into one holder with plain
 * accessors. Each list's element type is a small static nested bean with its own fields. No method
 * computes one field from another, so Coins and Money, for example, are stored independently.
 */
package com.oa.eastfirst.entity;

import java.util.List;

public class MakeMoneyInfo {

    /**
     * Coins is an int while Money is a String. This class does not keep the two consistent, and
     * the money text must be parsed before any arithmetic.
     */
    private int Coins;
    private String Money;
    private String AlipayTips;
    private String UnloginTips;
    /**
     * The boolean getters are isHasNewNotify and isHasInvite, so bean-property tools see these as
     * "hasNewNotify" and "hasInvite".
     */
    private boolean HasNewNotify;
    private boolean HasInvite;
    private String InviteTips;

    /**
     * Each list field stays null until its setter runs. The getters return the stored reference,
     * so callers must null-check, and any edits made through it change this object.
     */
    private List<FunctionListBean> FunctionList;

    private List<ExchangeTipsBean> ExchangeTips;

    private List<TopBannerBean> TopBanner;

    private List<MiddleBannerBean> MiddleBanner;


    public int getCoins() {
        return Coins;
    }

    public void setCoins(int Coins) {
        this.Coins = Coins;
    }

    public String getMoney() {
        return Money;
    }

    public void setMoney(String Money) {
        this.Money = Money;
    }

    public String getAlipayTips() {
        return AlipayTips;
    }

    public void setAlipayTips(String AlipayTips) {
        this.AlipayTips = AlipayTips;
    }

    public String getUnloginTips() {
        return UnloginTips;
    }

    public void setUnloginTips(String UnloginTips) {
        this.UnloginTips = UnloginTips;
    }

    public boolean isHasNewNotify() {
        return HasNewNotify;
    }

    public void setHasNewNotify(boolean HasNewNotify) {
        this.HasNewNotify = HasNewNotify;
    }

    public boolean isHasInvite() {
        return HasInvite;
    }

    public void setHasInvite(boolean HasInvite) {
        this.HasInvite = HasInvite;
    }

    public String getInviteTips() {
        return InviteTips;
    }

    public void setInviteTips(String InviteTips) {
        this.InviteTips = InviteTips;
    }

    public List<FunctionListBean> getFunctionList() {
        return FunctionList;
    }

    public void setFunctionList(List<FunctionListBean> FunctionList) {
        this.FunctionList = FunctionList;
    }

    public List<ExchangeTipsBean> getExchangeTips() {
        return ExchangeTips;
    }

    public void setExchangeTips(List<ExchangeTipsBean> ExchangeTips) {
        this.ExchangeTips = ExchangeTips;
    }

    public List<TopBannerBean> getTopBanner() {
        return TopBanner;
    }

    /**
     * The parameter name differs from the field only in case, so the bare assignment reaches the
     * field TopBanner; setMiddleBanner works the same way.
     */
    public void setTopBanner(List<TopBannerBean> topBanner) {
        TopBanner = topBanner;
    }

    public List<MiddleBannerBean> getMiddleBanner() {
        return MiddleBanner;
    }

    public void setMiddleBanner(List<MiddleBannerBean> middleBanner) {
        MiddleBanner = middleBanner;
    }

    public static class FunctionListBean {
        private String Title;
        private String Tips;
        private String Icon;
        private String Url;

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getTips() {
            return Tips;
        }

        public void setTips(String Tips) {
            this.Tips = Tips;
        }

        public String getIcon() {
            return Icon;
        }

        public void setIcon(String Icon) {
            this.Icon = Icon;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }
    }

    /**
     * Wraps a single Tips string, so a list of these beans takes the place of a plain list of
     * strings.
     */
    public static class ExchangeTipsBean {
        private String Tips;

        public String getTips() {
            return Tips;
        }

        public void setTips(String Tips) {
            this.Tips = Tips;
        }
    }

    /**
     * TopBannerBean and MiddleBannerBean have identical fields but are separate types. A
     * List<TopBannerBean> cannot be passed to setMiddleBanner or the reverse, and a shared change
     * must be made in both classes.
     */
    public static class TopBannerBean {
        private String imgUrl;
        private String url;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public static class MiddleBannerBean {
        private String imgUrl;
        private String url;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

}
