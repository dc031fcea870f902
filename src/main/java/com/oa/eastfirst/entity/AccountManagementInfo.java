/*
 * Holds an account-management result: a success code, a list of payment entries that reuses
 * PayWayInfo.PayListBean, and a list of login-method entries. Each LoginListBean carries a name,
 * an icon, a code and whether that method is bound. All members are plain fields with getters and
 * setters, and the lists are stored as passed and stay null until set.
 */
package com.oa.eastfirst.entity;

import java.util.List;

public class AccountManagementInfo {

    private int success;
    private List<PayWayInfo.PayListBean> PayList;
    private List<LoginListBean> LoginList;

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public List<PayWayInfo.PayListBean> getPayList() {
        return PayList;
    }

    public void setPayList(List<PayWayInfo.PayListBean> PayList) {
        this.PayList = PayList;
    }

    public List<LoginListBean> getLoginList() {
        return LoginList;
    }

    public void setLoginList(List<LoginListBean> LoginList) {
        this.LoginList = LoginList;
    }


    /**
     * Static nested, so instances are built without an outer AccountManagementInfo.
     */
    public static class LoginListBean {

        private String Name;
        private String Icon;
        private boolean HasBind;
        private String Code;

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getIcon() {
            return Icon;
        }

        public void setIcon(String Icon) {
            this.Icon = Icon;
        }

        public boolean isHasBind() {
            return HasBind;
        }

        public void setHasBind(boolean HasBind) {
            this.HasBind = HasBind;
        }

        public String getCode() {
            return Code;
        }

        public void setCode(String Code) {
            this.Code = Code;
        }
    }
}
