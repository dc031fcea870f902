/*
 * Pairs an integer success value with a list of exchange records. Each record carries date,
 * status, tips and title as text, plus one display flag that is not filled from those text fields.
 */
package com.oa.eastfirst.entity;

import java.util.List;

public class ExchangeHistoryInfo {

    private int success;

    private List<ExchangesBean> exchanges;

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public List<ExchangesBean> getExchanges() {
        return exchanges;
    }

    public void setExchanges(List<ExchangesBean> exchanges) {
        this.exchanges = exchanges;
    }

    public static class ExchangesBean {
        private String Date;
        private String Status;
        private String Tips;
        private String Title;
        /**
         * Starts false on every new record and changes only through setShowDetail. Bean-property
         * tools see it as "showDetail" through isShowDetail and setShowDetail, so the toggled
         * state stays with that one record.
         */
        private boolean isShowDetail=false;

        public boolean isShowDetail() {
            return isShowDetail;
        }

        public void setShowDetail(boolean showDetail) {
            isShowDetail = showDetail;
        }

        public String getDate() {
            return Date;
        }

        public void setDate(String Date) {
            this.Date = Date;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }

        public String getTips() {
            return Tips;
        }

        public void setTips(String Tips) {
            this.Tips = Tips;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }
    }
}
