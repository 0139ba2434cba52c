/*
 * Holds the reply to a one-key registration: Status, Info and a DataDTO with the token, profile
 * values, real-name dialog settings and gift flags. Unlike DdgLoginUmengBean it has a Birthday
 * field and no adult-dialog or VIP-info fields. Every field is bound to a JSON key by Gson's
 * @SerializedName. The Java field names can therefore change freely, but each annotation string
 * must equal the server's key, since Gson matches keys case-sensitively.
 */
package com.bridelix.ddgsdk.bean;

import com.google.gson.annotations.SerializedName;

public class DdgOneKeyRegisterBean {

    /**
     * Null when the reply has no Data object; check getData() before reading from it.
     */
    @SerializedName("Data")
    private DataDTO Data;
    @SerializedName("Info")
    private String Info;
    /**
     * Primitive int, so an absent Status reads as 0, the same as an explicit 0.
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
     * Static nested so Gson can build it without an enclosing instance.
     */
    public static class DataDTO {

        /**
         * Maps the snake_case key access_token onto the camelCase field accessToken, so callers
         * use getAccessToken() here but getAccess_token() on DdgLoginUmengBean. Moving data
         * between the two beans needs field-by-field copying.
         */
        @SerializedName("access_token")
        private String accessToken;
        @SerializedName("token_type")
        private String tokenType;
        /**
         * Gson rejects a number outside int range with an exception rather than truncating it,
         * which fails the whole parse.
         */
        @SerializedName("expires_in")
        private int expiresIn;
        @SerializedName("UserName")
        private String UserName;
        /**
         * Kept as the raw String; no date format is checked or parsed here.
         */
        @SerializedName("Birthday")
        private String Birthday;
        @SerializedName("Avatar")
        private String Avatar;
        @SerializedName("DDGLevel")
        private int DDGLevel;
        @SerializedName("RegID")
        private String RegID;
        @SerializedName("RegPin")
        private String RegPin;
        /**
         * Reads false when the key is absent, the same as an explicit false.
         */
        @SerializedName("PassedRealName")
        private boolean PassedRealName;
        @SerializedName("NoRealNameRemain")
        private int NoRealNameRemain;
        @SerializedName("IsRealNameDialogCanDismiss")
        private boolean IsRealNameDialogCanDismiss;
        @SerializedName("IsShowRealNameGift")
        private boolean IsShowRealNameGift;
        @SerializedName("IsShowBindPhoneGift")
        private boolean IsShowBindPhoneGift;
        /**
         * The key is lower-case, unlike most others here; changing its case in the annotation
         * would leave delay at 0.
         */
        @SerializedName("delay")
        private int delay;

        /**
         * These fields come after delay but are mapped the same way. Gson matches by key, so the
         * order of declaration has no effect on parsing.
         */
        @SerializedName("IsShowRealNameDialog")
        private boolean IsShowRealNameDialog;
        @SerializedName("UserPhone")
        private String UserPhone;
        @SerializedName("UserEmail")
        private String UserEmail;
        /**
         * A String, not a number, so ordering levels requires the caller to parse it.
         */
        @SerializedName("VipLevel")
        private String VipLevel;

        /**
         * Plain accessors with no copying or checks; a setter call changes what every holder of
         * this instance sees.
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

        public boolean isIsShowRealNameDialog() {
            return IsShowRealNameDialog;
        }

        public void setIsShowRealNameDialog(boolean IsShowRealNameDialog) {
            this.IsShowRealNameDialog = IsShowRealNameDialog;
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

        public String getVipLevel() {
            return VipLevel;
        }

        public void setVipLevel(String VipLevel) {
            this.VipLevel = VipLevel;
        }
    }
}
