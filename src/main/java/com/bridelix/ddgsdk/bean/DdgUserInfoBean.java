/*
 * Holds a response made of a status code, an info text and a nested DataBean of account fields and
 * dialog flags. No field carries @SerializedName, so a field-based JSON mapper such as Gson uses
 * the field names exactly as spelled, capital letters included, as the keys. Methods only get and
 * set. Nothing here decides when a dialog shows or how a remaining count changes.
 */
package com.bridelix.ddgsdk.bean;

public class DdgUserInfoBean {

    /**
     * The capitalized field names are the JSON keys under field-based mapping, so renaming one
     * (Data to data, say) would silently stop it from being filled, while renaming getters or
     * setters has no such effect.
     */
    private DataBean Data;
    private String Info;
    /**
     * Primitive int: when the response lacks the key, it stays 0, which cannot be told apart from
     * a real status of 0.
     */
    private int Status;

    public DataBean getData() {
        return Data;
    }

    public String getInfo() {
        return Info;
    }

    public int getStatus() {
        return Status;
    }

    /**
     * Stores the given DataBean itself, so later changes to it show through getData(), and passing
     * null clears it.
     */
    public void setData(DataBean dataBean) {
        this.Data = dataBean;
    }

    public void setInfo(String info) {
        this.Info = info;
    }

    public void setStatus(int status) {
        this.Status = status;
    }

    /**
     * Static nested, so it can be created on its own. Unlike the other fields, delay starts with a
     * lower-case letter, and its key is matched with that exact spelling.
     */
    public static class DataBean {

        private String Avatar;
        private int DDGLevel;
        private boolean IsAdult;
        /**
         * Each boolean defaults to false when its key is absent, so a flag the server leaves out
         * acts like an explicit false.
         */
        private boolean IsAdultDialogCanDismiss;
        private boolean IsRealNameDialogCanDismiss;
        private boolean IsShowAdultDialog;
        private boolean IsShowBindPhoneGift;
        private boolean IsShowRealNameDialog;
        private boolean IsShowRealNameGift;
        private boolean IsVip;
        /**
         * Primitive counts: a missing key yields 0, and nothing here stops negative values.
         */
        private int NoAdultRemain;
        private int NoRealNameRemain;
        private boolean PassedRealName;
        private String RegID;
        private String UserEmail;
        private String UserName;
        private String UserPhone;
        private String VipInfo;
        /**
         * VipLevel is a String while DDGLevel is an int, so a numeric JSON value is accepted for
         * both, but only DDGLevel fails on text that is not a number.
         */
        private String VipLevel;
        private int delay;

        public String getAvatar() {
            return Avatar;
        }

        public int getDDGLevel() {
            return DDGLevel;
        }

        public int getDelay() {
            return delay;
        }

        public boolean isIsAdult() {
            return IsAdult;
        }

        public boolean isIsAdultDialogCanDismiss() {
            return IsAdultDialogCanDismiss;
        }

        public boolean isIsRealNameDialogCanDismiss() {
            return IsRealNameDialogCanDismiss;
        }

        public boolean isIsShowAdultDialog() {
            return IsShowAdultDialog;
        }

        public boolean isIsShowBindPhoneGift() {
            return IsShowBindPhoneGift;
        }

        public boolean isIsShowRealNameDialog() {
            return IsShowRealNameDialog;
        }

        public boolean isIsShowRealNameGift() {
            return IsShowRealNameGift;
        }

        public boolean isIsVip() {
            return IsVip;
        }

        public int getNoAdultRemain() {
            return NoAdultRemain;
        }

        public int getNoRealNameRemain() {
            return NoRealNameRemain;
        }

        public boolean isPassedRealName() {
            return PassedRealName;
        }

        public String getRegID() {
            return RegID;
        }

        public String getUserEmail() {
            return UserEmail;
        }

        public String getUserName() {
            return UserName;
        }

        public String getUserPhone() {
            return UserPhone;
        }

        public String getVipInfo() {
            return VipInfo;
        }

        public String getVipLevel() {
            return VipLevel;
        }

        public void setAvatar(String avatar) {
            this.Avatar = avatar;
        }

        public void setDDGLevel(int dDGLevel) {
            this.DDGLevel = dDGLevel;
        }

        public void setDelay(int delay) {
            this.delay = delay;
        }

        public void setIsAdult(boolean isAdult) {
            this.IsAdult = isAdult;
        }

        public void setIsAdultDialogCanDismiss(boolean isAdultDialogCanDismiss) {
            this.IsAdultDialogCanDismiss = isAdultDialogCanDismiss;
        }

        public void setIsRealNameDialogCanDismiss(boolean isRealNameDialogCanDismiss) {
            this.IsRealNameDialogCanDismiss = isRealNameDialogCanDismiss;
        }

        public void setIsShowAdultDialog(boolean isShowAdultDialog) {
            this.IsShowAdultDialog = isShowAdultDialog;
        }

        public void setIsShowBindPhoneGift(boolean isShowBindPhoneGift) {
            this.IsShowBindPhoneGift = isShowBindPhoneGift;
        }

        public void setIsShowRealNameDialog(boolean isShowRealNameDialog) {
            this.IsShowRealNameDialog = isShowRealNameDialog;
        }

        public void setIsShowRealNameGift(boolean isShowRealNameGift) {
            this.IsShowRealNameGift = isShowRealNameGift;
        }

        public void setIsVip(boolean isVip) {
            this.IsVip = isVip;
        }

        public void setNoAdultRemain(int noAdultRemain) {
            this.NoAdultRemain = noAdultRemain;
        }

        public void setNoRealNameRemain(int noRealNameRemain) {
            this.NoRealNameRemain = noRealNameRemain;
        }

        public void setPassedRealName(boolean passedRealName) {
            this.PassedRealName = passedRealName;
        }

        public void setRegID(String regID) {
            this.RegID = regID;
        }

        public void setUserEmail(String userEmail) {
            this.UserEmail = userEmail;
        }

        public void setUserName(String userName) {
            this.UserName = userName;
        }

        public void setUserPhone(String userPhone) {
            this.UserPhone = userPhone;
        }

        public void setVipInfo(String vipInfo) {
            this.VipInfo = vipInfo;
        }

        public void setVipLevel(String vipLevel) {
            this.VipLevel = vipLevel;
        }
    }
}
