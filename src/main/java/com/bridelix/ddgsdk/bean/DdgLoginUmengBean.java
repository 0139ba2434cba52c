/*
 * Holds one parsed login reply: a Status code, an Info string and a nested DataBean with the
 * access token, profile values and the real-name, adult-dialog, VIP and gift flags. Nothing here
 * checks or converts values. Each getter returns what was last stored, either by a parser filling
 * the fields or by the matching setter. No field carries @SerializedName, so a name-based mapper
 * such as Gson would match JSON keys to the exact Java field names, capital letters included.
 * Renaming a field would then break parsing without a compile error.
 */
package com.bridelix.ddgsdk.bean;

public class DdgLoginUmengBean {

    /**
     * Stays null when the reply has no Data object, so callers must null-check getData() before
     * reading any nested value.
     */
    private DataBean Data;
    private String Info;
    /**
     * A primitive int, so it reads 0 until a value is stored; a reply that omits Status cannot be
     * told apart from one that sends 0.
     */
    private int Status;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public String getInfo() {
        return Info;
    }

    public void setInfo(String Info) {
        this.Info = Info;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    /**
     * Declared static, so it can be created and filled without an outer DdgLoginUmengBean
     * instance, which a reflective parser needs.
     */
    public static class DataBean {

        /**
         * access_token, token_type and expires_in are kept as separate raw values. Nothing here
         * joins the type to the token or turns expires_in into a time, so the caller has to do
         * that.
         */
        private String access_token;
        private String token_type;
        private int expires_in;
        private String UserName;
        private String UserPhone;
        private String UserEmail;
        private String Avatar;
        private int DDGLevel;
        private String RegID;
        private String RegPin;
        /**
         * The primitive booleans from here on read false until set. A reply that leaves out one of
         * these flags looks exactly like one that sends false.
         */
        private boolean PassedRealName;
        private int NoAdultRemain;
        private boolean IsAdult;
        private boolean IsShowAdultDialog;
        private boolean IsAdultDialogCanDismiss;
        private boolean IsShowRealNameDialog;
        private boolean IsRealNameDialogCanDismiss;
        private int NoRealNameRemain;
        private boolean IsVip;
        /**
         * VipLevel is a String while DDGLevel is an int, so code comparing levels has to treat the
         * two differently.
         */
        private String VipLevel;
        private String VipInfo;
        private boolean IsShowRealNameGift;
        private boolean IsShowBindPhoneGift;
        /**
         * The only lower-case field name among capitalised ones; under name-based mapping the JSON
         * key must match this exact case.
         */
        private int delay;

        /**
         * Getters hand out the stored values directly and setters replace them. One instance
         * shared between callers shows every later setter call to all of them.
         */
        public String getAccess_token() {
            return access_token;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public String getToken_type() {
            return token_type;
        }

        public void setToken_type(String token_type) {
            this.token_type = token_type;
        }

        public int getExpires_in() {
            return expires_in;
        }

        public void setExpires_in(int expires_in) {
            this.expires_in = expires_in;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getUserPhone() {
            return UserPhone;
        }

        public void setUserPhone(String UserPhone) {
            this.UserPhone = UserPhone;
        }

        public String getUserEmail() {
            return UserEmail;
        }

        public void setUserEmail(String UserEmail) {
            this.UserEmail = UserEmail;
        }

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String Avatar) {
            this.Avatar = Avatar;
        }

        public int getDDGLevel() {
            return DDGLevel;
        }

        public void setDDGLevel(int DDGLevel) {
            this.DDGLevel = DDGLevel;
        }

        public String getRegID() {
            return RegID;
        }

        public void setRegID(String RegID) {
            this.RegID = RegID;
        }

        public String getRegPin() {
            return RegPin;
        }

        public void setRegPin(String RegPin) {
            this.RegPin = RegPin;
        }

        public boolean isPassedRealName() {
            return PassedRealName;
        }

        public void setPassedRealName(boolean PassedRealName) {
            this.PassedRealName = PassedRealName;
        }

        public int getNoAdultRemain() {
            return NoAdultRemain;
        }

        public void setNoAdultRemain(int NoAdultRemain) {
            this.NoAdultRemain = NoAdultRemain;
        }

        /**
         * Built from the field name IsAdult plus the boolean "is" prefix, hence isIsAdult().
         * Renaming the accessor leaves the field and any name-based mapping untouched.
         */
        public boolean isIsAdult() {
            return IsAdult;
        }

        public void setIsAdult(boolean IsAdult) {
            this.IsAdult = IsAdult;
        }

        public boolean isIsShowAdultDialog() {
            return IsShowAdultDialog;
        }

        public void setIsShowAdultDialog(boolean IsShowAdultDialog) {
            this.IsShowAdultDialog = IsShowAdultDialog;
        }

        public boolean isIsAdultDialogCanDismiss() {
            return IsAdultDialogCanDismiss;
        }

        public void setIsAdultDialogCanDismiss(boolean IsAdultDialogCanDismiss) {
            this.IsAdultDialogCanDismiss = IsAdultDialogCanDismiss;
        }

        public boolean isIsShowRealNameDialog() {
            return IsShowRealNameDialog;
        }

        public void setIsShowRealNameDialog(boolean IsShowRealNameDialog) {
            this.IsShowRealNameDialog = IsShowRealNameDialog;
        }

        public boolean isIsRealNameDialogCanDismiss() {
            return IsRealNameDialogCanDismiss;
        }

        public void setIsRealNameDialogCanDismiss(boolean IsRealNameDialogCanDismiss) {
            this.IsRealNameDialogCanDismiss = IsRealNameDialogCanDismiss;
        }

        public int getNoRealNameRemain() {
            return NoRealNameRemain;
        }

        public void setNoRealNameRemain(int NoRealNameRemain) {
            this.NoRealNameRemain = NoRealNameRemain;
        }

        public boolean isIsVip() {
            return IsVip;
        }

        public void setIsVip(boolean IsVip) {
            this.IsVip = IsVip;
        }

        public String getVipLevel() {
            return VipLevel;
        }

        public void setVipLevel(String VipLevel) {
            this.VipLevel = VipLevel;
        }

        public String getVipInfo() {
            return VipInfo;
        }

        public void setVipInfo(String VipInfo) {
            this.VipInfo = VipInfo;
        }

        public boolean isIsShowRealNameGift() {
            return IsShowRealNameGift;
        }

        public void setIsShowRealNameGift(boolean IsShowRealNameGift) {
            this.IsShowRealNameGift = IsShowRealNameGift;
        }

        public boolean isIsShowBindPhoneGift() {
            return IsShowBindPhoneGift;
        }

        public void setIsShowBindPhoneGift(boolean IsShowBindPhoneGift) {
            this.IsShowBindPhoneGift = IsShowBindPhoneGift;
        }

        public int getDelay() {
            return delay;
        }

        public void setDelay(int delay) {
            this.delay = delay;
        }
    }
}
