/*
 * Holds the reply to an SMS registration: Status, Info and a DataDTO with token, profile,
 * real-name dialog settings, VipLevel and delay. Compared with DdgOneKeyRegisterBean.DataDTO it
 * has no IsShowRealNameGift or IsShowBindPhoneGift fields. Every key is fixed by Gson's
 * @SerializedName, so Java names may change but the annotation strings must match the server's
 * keys exactly, case included.
 */
package com.bridelix.ddgsdk.bean;

import com.google.gson.annotations.SerializedName;

public class DdgRegisterSMSBean {

    /**
     * Null when the reply has no Data object.
     */
    @SerializedName("Data")
    private DataDTO Data;
    @SerializedName("Info")
    private String Info;
    /**
     * Primitive int; 0 when Status is absent.
     */
    @SerializedName("Status")
    private int Status;

    public DataDTO getData() {
        return Data;
    }

    public void setData(DataDTO Data) {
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
     * Static nested so Gson can build it on its own.
     */
    public static class DataDTO {

        /**
         * The annotation maps the snake_case access_token key to the camelCase field, so callers
         * read it through getAccessToken().
         */
        @SerializedName("access_token")
        private String accessToken;
        @SerializedName("token_type")
        private String tokenType;
        /**
         * Gson throws on a number that does not fit an int instead of wrapping it, which fails the
         * whole parse.
         */
        @SerializedName("expires_in")
        private int expiresIn;
        @SerializedName("UserName")
        private String UserName;
        /**
         * Stored as the raw String; no date format is enforced.
         */
        @SerializedName("Birthday")
        private String Birthday;
        @SerializedName("UserPhone")
        private String UserPhone;
        @SerializedName("UserEmail")
        private String UserEmail;
        @SerializedName("Avatar")
        private String Avatar;
        @SerializedName("DDGLevel")
        private int DDGLevel;
        @SerializedName("RegID")
        private String RegID;
        @SerializedName("RegPin")
        private String RegPin;
        /**
         * Reads false when absent, the same as an explicit false.
         */
        @SerializedName("PassedRealName")
        private boolean PassedRealName;
        @SerializedName("NoRealNameRemain")
        private int NoRealNameRemain;
        @SerializedName("IsRealNameDialogCanDismiss")
        private boolean IsRealNameDialogCanDismiss;
        @SerializedName("IsShowRealNameDialog")
        private boolean IsShowRealNameDialog;
        /**
         * A String, so numeric comparison needs parsing by the caller.
         */
        @SerializedName("VipLevel")
        private String VipLevel;
        /**
         * Lower-case key; it must keep this exact case in the annotation or delay stays 0.
         */
        @SerializedName("delay")
        private int delay;

        /**
         * Accessors only store and return values, with no copying or checks.
         */
        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public String getTokenType() {
            return tokenType;
        }

        public void setTokenType(String tokenType) {
            this.tokenType = tokenType;
        }

        public int getExpiresIn() {
            return expiresIn;
        }

        public void setExpiresIn(int expiresIn) {
            this.expiresIn = expiresIn;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getBirthday() {
            return Birthday;
        }

        public void setBirthday(String Birthday) {
            this.Birthday = Birthday;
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

        public int getNoRealNameRemain() {
            return NoRealNameRemain;
        }

        public void setNoRealNameRemain(int NoRealNameRemain) {
            this.NoRealNameRemain = NoRealNameRemain;
        }

        public boolean isIsRealNameDialogCanDismiss() {
            return IsRealNameDialogCanDismiss;
        }

        public void setIsRealNameDialogCanDismiss(boolean IsRealNameDialogCanDismiss) {
            this.IsRealNameDialogCanDismiss = IsRealNameDialogCanDismiss;
        }

        public boolean isIsShowRealNameDialog() {
            return IsShowRealNameDialog;
        }

        public void setIsShowRealNameDialog(boolean IsShowRealNameDialog) {
            this.IsShowRealNameDialog = IsShowRealNameDialog;
        }

        public String getVipLevel() {
            return VipLevel;
        }

        public void setVipLevel(String VipLevel) {
            this.VipLevel = VipLevel;
        }

        public int getDelay() {
            return delay;
        }

        public void setDelay(int delay) {
            this.delay = delay;
        }
    }
}
