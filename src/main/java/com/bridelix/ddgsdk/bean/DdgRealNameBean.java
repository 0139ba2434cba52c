/*
 * Holds a reply whose Data is a single boolean rather than an object, alongside Status and Info,
 * with keys bound by @SerializedName.
 */
package com.bridelix.ddgsdk.bean;

import com.google.gson.annotations.SerializedName;

public class DdgRealNameBean {

    /**
     * Primitive, so a missing or null Data reads false, the same as an explicit false.
     */
    @SerializedName("Data")
    private boolean Data;
    @SerializedName("Info")
    private String Info;
    @SerializedName("Status")
    private int Status;

    public boolean isData() {
        return Data;
    }

    public void setData(boolean Data) {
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
}
