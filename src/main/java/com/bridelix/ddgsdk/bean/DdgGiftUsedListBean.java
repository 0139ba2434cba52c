/*
 * Gson model of gifts already claimed: each entry pairs the gift card name and description with
 * its card code. Data is null, not empty, when the key is missing.
 */
package com.bridelix.ddgsdk.bean;

import java.util.List;

public class DdgGiftUsedListBean {

    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {

        private String giftCardName;
        private String description;
        private String cardCode;

        public String getGiftCardName() {
            return giftCardName;
        }

        public String getDescription() {
            return description;
        }

        public String getCardCode() {
            return cardCode;
        }
    }
}
