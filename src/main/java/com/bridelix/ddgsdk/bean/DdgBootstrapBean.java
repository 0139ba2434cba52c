/*
 * Gson model for the start-up reply read by DdgHelper, which checks the inherited Status for 20001
 * and then copies each non-null field into DdgParams.
 */
package com.bridelix.ddgsdk.bean;

/**
 * The SDK's start-up settings; a setting the reply leaves out is null.
 */
public class DdgBootstrapBean extends DdgBaseBean {

    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {

        private String AnnouncementContent;
        private String WeChatOfficialAccountInfo;
        /**
         * Integer rather than int, so a missing type stays null and is not copied as 0 over the
         * default.
         */
        private Integer WeChatCustomerServiceType;
        private String WeChatCustomerService;

        public String getAnnouncementContent() {
            return AnnouncementContent;
        }

        public String getWeChatOfficialAccountInfo() {
            return WeChatOfficialAccountInfo;
        }

        public Integer getWeChatCustomerServiceType() {
            return WeChatCustomerServiceType;
        }

        public String getWeChatCustomerService() {
            return WeChatCustomerService;
        }
    }
}
