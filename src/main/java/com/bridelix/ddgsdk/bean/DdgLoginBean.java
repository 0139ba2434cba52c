/*
 * Gson model of the login reply; Data holds the session token, account details, real-name and VIP
 * status, and the flags that decide whether the no-adult and real-name dialogs show and whether
 * they can be dismissed, the same pairs DdgOnlineTimer reads from its own reply.
 */
package com.bridelix.ddgsdk.bean;

public class DdgLoginBean {

    /**
     * Null when the reply has no Data, so check Status first.
     */
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {

        private String access_token;
        /**
         * Reads 0 when the reply omits it; no unit is fixed by this model.
         */
        private int expires_in;
        private String UserPhone;
        private String RegID;
        private boolean PassedRealName;
        /**
         * Every boolean here reads false when its key is missing from the reply.
         */
        private boolean IsShowAdultDialog;
        private boolean IsAdultDialogCanDismiss;
        private boolean IsShowRealNameDialog;
        private boolean IsRealNameDialogCanDismiss;
        private boolean IsVip;
        /**
         * VipLevel and VipInfo are strings and stay null when missing.
         */
        private String VipLevel;
        private String VipInfo;

        public String getAccess_token() {
            return access_token;
        }

        public int getExpires_in() {
            return expires_in;
        }

        public String getUserPhone() {
            return UserPhone;
        }

        public String getRegID() {
            return RegID;
        }

        public boolean isPassedRealName() {
            return PassedRealName;
        }

        public boolean isIsShowAdultDialog() {
            return IsShowAdultDialog;
        }

        public boolean isIsAdultDialogCanDismiss() {
            return IsAdultDialogCanDismiss;
        }

        public boolean isIsShowRealNameDialog() {
            return IsShowRealNameDialog;
        }

        public boolean isIsRealNameDialogCanDismiss() {
            return IsRealNameDialogCanDismiss;
        }

        public boolean isIsVip() {
            return IsVip;
        }

        public String getVipLevel() {
            return VipLevel;
        }

        public String getVipInfo() {
            return VipInfo;
        }
    }
}
