/*
 * Holds a payment reply: Status, Info and a DataDTO with an OrderParams string and a UsePayment
 * int, each key fixed by Gson's @SerializedName.
 */
package com.bridelix.ddgsdk.bean;

import com.google.gson.annotations.SerializedName;

public class DdgPayBean {

    /**
     * Null when the reply has no Data object.
     */
    @SerializedName("Data")
    private DataDTO Data;
    @SerializedName("Info")
    private String Info;
    @SerializedName("Status")
    private int Status;

    public DataDTO getData() {
        return Data;
    }

    public void setData(DataDTO Data) {
        this.Data = Data;
    }

    public String getInfo() {
        return Info;
    }

    public void setInfo(String Info) {
        this.Info = Info;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public static class DataDTO {

        /**
         * Kept as one opaque String; nothing here splits, decodes or checks it.
         */
        @SerializedName("OrderParams")
        private String OrderParams;
        /**
         * Read as an int with no range check; it is 0 when the key is absent.
         */
        @SerializedName("UsePayment")
        private int UsePayment;

        public String getOrderParams() {
            return OrderParams;
        }

        public void setOrderParams(String OrderParams) {
            this.OrderParams = OrderParams;
        }

        public int getUsePayment() {
            return UsePayment;
        }

        public void setUsePayment(int UsePayment) {
            this.UsePayment = UsePayment;
        }
    }
}
