package com.bridelix.ddgsdk.bean;

import java.util.List;

/**
 * Saved accounts, stored as JSON in shared preferences under the lowercase key "data".
 */
public class DdgLocalAccountsBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String username;
        private String password;

        public DataBean(String username, String password) {
            this.username = username;
            this.password = password;
        }

        public String getUsername() {
            return username;
        }

        public String getPassword() {
            return password;
        }
    }
}
