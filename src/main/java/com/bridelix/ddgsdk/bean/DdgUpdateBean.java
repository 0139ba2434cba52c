/*
 * Gson model of an update check reply: Data.full holds the version code, text and url of the full
 * package.
 */
package com.bridelix.ddgsdk.bean;

public class DdgUpdateBean {

    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {

        /**
         * Null when the reply has no full entry, so callers must check it before reading the
         * version.
         */
        private FullBean full;

        public FullBean getFull() {
            return full;
        }
    }

    public static class FullBean {

        /**
         * Compared with the host app's versionCode.
         */
        private int version_code;
        private String info;
        private String url;

        public int getVersion_code() {
            return version_code;
        }

        public String getInfo() {
            return info;
        }

        public String getUrl() {
            return url;
        }
    }
}
