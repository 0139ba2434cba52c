/*
 * Gson model of an accounts reply: a list of entries, each with a RegID and a default flag read
 * from the JSON key "default", which is a Java keyword and so is held in defaultX.
 */
package com.bridelix.ddgsdk.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DdgAccountsBean {

    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {

        /**
         * 1 marks the default account.
         */
        @SerializedName("default")
        private int defaultX;
        private String RegID;

        public int getDefaultX() {
            return defaultX;
        }

        public String getRegID() {
            return RegID;
        }
    }
}
