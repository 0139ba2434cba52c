/*
 * Gson model of an SMS code check reply: a top-level success flag and a nested verifyStatus flag,
 * read from the lowercase keys success and data.
 */
package com.bridelix.ddgsdk.bean;

public class DdgUmengSmsCheckCodeBean {

    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private boolean verifyStatus;

        public boolean isVerifyStatus() {
            return verifyStatus;
        }
    }
}
