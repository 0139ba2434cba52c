/*
 * Gson model of a list of gifts, each with a numeric id, a name and a description; the id reads as
 * 0 when its key is missing.
 */
package com.bridelix.ddgsdk.bean;

import java.util.List;

public class DdgGiftListBean {

    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {

        private int id;
        private String name;
        private String description;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }
    }
}
