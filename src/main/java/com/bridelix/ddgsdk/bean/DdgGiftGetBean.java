/*
 * Gson model of a gift claim reply: its own Status and Info fields, plus Data with the gift code
 * and its description.
 */
package com.bridelix.ddgsdk.bean;

public class DdgGiftGetBean {

    /**
     * Kept here rather than inherited, as this class does not extend DdgBaseBean.
     */
    private DataBean Data;
    private String Info;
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

    public static class DataBean {

        private String code;
        private String description;

        public String getCode() {
            return code;
        }

        public String getDescription() {
            return description;
        }
    }
}
