/*
 * Holds two task lists, a banner list and a list of exchange tips, with TaskBean describing one
 * task through names, a reward in Coins and Money, and int status fields. DailyTask and NewerTask
 * share the TaskBean type, so code that renders or updates tasks can treat both lists alike. Every
 * list is stored by reference and stays null until its setter runs; no method here builds, copies
 * or checks them.
 */
package com.oa.eastfirst.entity;

import java.util.List;

public class TaskInfo {

    /**
     * Any of the four lists may be null when its setter was never called, so iterating them needs
     * a null check first.
     */
    private List<TaskBean> DailyTask;
    private List<TaskBean> NewerTask;
    private List<BannerBean> Banner;
    private List<ExchangeTipsBean> ExchangeTips;


    public List<TaskBean> getDailyTask() {
        return DailyTask;
    }

    public List<TaskBean> getNewerTask() {
        return NewerTask;
    }

    public List<BannerBean> getBanner() {
        return Banner;
    }

    public List<ExchangeTipsBean> getExchangeTips() {
        return ExchangeTips;
    }

    public void setDailyTask(List<TaskBean> DailyTask) {
        this.DailyTask = DailyTask;
    }

    public void setNewerTask(List<TaskBean> NewerTask) {
        this.NewerTask = NewerTask;
    }

    public void setBanner(List<BannerBean> Banner) {
        this.Banner = Banner;
    }

    public void setExchangeTips(List<ExchangeTipsBean> ExchangeTips) {
        this.ExchangeTips = ExchangeTips;
    }

    /**
     * Pairs an image address with a target url; neither setter checks its value.
     */
    public static class BannerBean {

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
     * One task entry. isShowDetail is the one field whose accessors are named apart from the
     * field: isShowDetail() reads it, setShowDetail writes it, and it starts false.
     */
    public static class TaskBean {
        private boolean isShowDetail;
        private int id;
        private String TaskCode;
        private String TaskSort;
        private String Name;
        private String Detail;
        private String Url;
        /**
         * Coins is an int while Money is a String, so the two rewards are handled differently and
         * Money needs parsing before any arithmetic.
         */
        private int Coins;
        /**
         * IsEnable and Status are ints starting at 0; the class attaches no meaning to particular
         * values, leaving that to the code that reads them.
         */
        private int IsEnable;
        private String Money;
        private String ButtonName;
        private int Status;
        private String StatusIcon;

        public String getButtonName() {
            return ButtonName;
        }

        public int getCoins() {
            return Coins;
        }

        public String getDetail() {
            return Detail;
        }

        public int getId() {
            return id;
        }

        public int getIsEnable() {
            return IsEnable;
        }

        public String getMoney() {
            return Money;
        }

        public String getName() {
            return Name;
        }

        public int getStatus() {
            return Status;
        }

        public String getStatusIcon() {
            return StatusIcon;
        }

        public String getTaskCode() {
            return TaskCode;
        }

        public String getTaskSort() {
            return TaskSort;
        }

        public String getUrl() {
            return Url;
        }

        public boolean isShowDetail() {
            return isShowDetail;
        }

        public void setButtonName(String ButtonName) {
            this.ButtonName = ButtonName;
        }

        public void setCoins(int Coins) {
            this.Coins = Coins;
        }

        public void setDetail(String Detail) {
            this.Detail = Detail;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsEnable(int IsEnable) {
            this.IsEnable = IsEnable;
        }

        public void setMoney(String Money) {
            this.Money = Money;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public void setShowDetail(boolean showDetail) {
            isShowDetail = showDetail;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public void setStatusIcon(String StatusIcon) {
            this.StatusIcon = StatusIcon;
        }

        public void setTaskCode(String TaskCode) {
            this.TaskCode = TaskCode;
        }

        public void setTaskSort(String TaskSort) {
            this.TaskSort = TaskSort;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }
    }
}
