/*
 * Holds a reply with Status, Info and a DataBean of ban state, adult and real-name dialog flags
 * and their int counters. The fields carry no annotations, so under name-based mapping such as
 * Gson the keys must equal the field names exactly, including the lower-case isBan, banInfo and
 * delay.
 */
package com.bridelix.ddgsdk.bean;

public class DdgOnlineBean {

    /**
     * Null when the reply carries no Data object, so guard before reading nested values.
     */
    private DataBean Data;
    private String Info;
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

    public static class DataBean {

        /**
         * Stored as an int, not a boolean. The number is passed on as received and nothing here
         * says which values mean banned; it is 0 until set.
         */
        private int isBan;
        private int delay;
        /**
         * Null until set; a display path should not assume text is present.
         */
        private String banInfo;
        /**
         * The boolean flags read false and the int counters read 0 when their keys are absent.
         */
        private boolean IsShowAdultDialog;
        private boolean IsAdultDialogCanDismiss;
        private int NoAdultRemain;
        private boolean IsShowRealNameDialog;
        private boolean IsRealNameDialogCanDismiss;
        private int NoRealNameRemain;

        /**
         * Uses the get prefix because the field is an int; a boolean-style isIsBan() does not
         * exist here.
         */
        public int getIsBan() {
            return isBan;
        }

        public void setIsBan(int isBan) {
            this.isBan = isBan;
        }

        public int getDelay() {
            return delay;
        }

        public void setDelay(int delay) {
            this.delay = delay;
        }

        public String getBanInfo() {
            return banInfo;
        }

        public void setBanInfo(String banInfo) {
            this.banInfo = banInfo;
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

        public int getNoAdultRemain() {
            return NoAdultRemain;
        }

        public void setNoAdultRemain(int NoAdultRemain) {
            this.NoAdultRemain = NoAdultRemain;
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
    }
}
