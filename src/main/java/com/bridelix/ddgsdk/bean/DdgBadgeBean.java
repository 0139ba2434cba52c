/*
 * Gson model of a badge reply: Data holds an overall hasBadges flag and a list of named counters.
 */
package com.bridelix.ddgsdk.bean;

import java.util.List;

public class DdgBadgeBean {

    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {

        /**
         * Reads false when the key is missing, since Gson leaves a primitive field at its zero
         * value.
         */
        private boolean hasBadges;
        private List<BadgesBean> badges;

        public boolean isHasBadges() {
            return hasBadges;
        }

        public List<BadgesBean> getBadges() {
            return badges;
        }
    }

    /**
     * name: account, gifts, announcement, wechatOfficialAccount or wechatCustomerService.
     */
    public static class BadgesBean {

        private String name;
        private int number;

        public String getName() {
            return name;
        }

        public int getNumber() {
            return number;
        }
    }
}
