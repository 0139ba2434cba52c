package com.bridelix.ddgsdk.bean;

public class DdgIsOpenRealNameWinBean {

    /**
     * Read without a Status check, so the reply must always carry Data.
     */
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {

        private boolean is_open;

        public boolean isIs_open() {
            return is_open;
        }
    }
}
