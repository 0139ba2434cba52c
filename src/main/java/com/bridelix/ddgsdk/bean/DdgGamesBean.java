/*
 * Gson model of a list of games, each with display text and images, type and tag lists, a package
 * name and a download value.
 */
package com.bridelix.ddgsdk.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DdgGamesBean {

    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {

        private String name;
        private String icon;
        private String banner;
        private String point;
        /**
         * Both lists are null, not empty, when their key is missing from the reply.
         */
        private List<String> type;
        private List<String> tag;
        /**
         * Empty when the game is not on the device yet: it is downloaded instead of opened.
         */
        @SerializedName("package")
        private String packageX;
        private String download;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getBanner() {
            return banner;
        }

        public String getPoint() {
            return point;
        }

        public List<String> getType() {
            return type;
        }

        public List<String> getTag() {
            return tag;
        }

        /**
         * The field is named packageX because package is a Java keyword; the JSON key stays
         * "package".
         */
        public String getPackageX() {
            return packageX;
        }

        /**
         * Read as a plain string; nothing in this model checks its form.
         */
        public String getDownload() {
            return download;
        }
    }
}
