/*
 * Holds a success code and a list of PayListBean entries, each describing one way to pay through
 * string fields plus a hasBind flag. Both classes only store and return values; the list is kept
 * by reference and is null until setPayList is called.
 */
package com.oa.eastfirst.entity;

import java.util.List;

public class PayWayInfo {
    /**
     * An int rather than a boolean; the class gives no meaning to particular values, so callers
     * decide which codes count as success.
     */
    private int success;
    private List<PayListBean> PayList;

    public int getSuccess() {
        return success;
    }

    public List<PayListBean> getPayList() {
        return PayList;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public void setPayList(List<PayListBean> PayList) {
        this.PayList = PayList;
    }

    public static class PayListBean {
        private String Name;
        private String PayCode;
        private String Account;
        private String Icon;
        private String PayType;
        private String BindUrl;
        /**
         * The only non-string field of an entry; it defaults to false and is read through
         * isHasBind rather than a get-prefixed method.
         */
        private boolean hasBind;

        public String getName() {
            return Name;
        }

        public String getPayCode() {
            return PayCode;
        }

        public String getAccount() {
            return Account;
        }

        public String getIcon() {
            return Icon;
        }

        public String getPayType() {
            return PayType;
        }

        public String getBindUrl() {
            return BindUrl;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public void setPayCode(String PayCode) {
            this.PayCode = PayCode;
        }

        public void setAccount(String Account) {
            this.Account = Account;
        }

        public void setIcon(String Icon) {
            this.Icon = Icon;
        }

        public void setPayType(String PayType) {
            this.PayType = PayType;
        }

        public void setBindUrl(String BindUrl) {
            this.BindUrl = BindUrl;
        }

        public boolean isHasBind() {
            return hasBind;
        }

        public void setHasBind(boolean hasBind) {
            this.hasBind = hasBind;
        }
    }
}
