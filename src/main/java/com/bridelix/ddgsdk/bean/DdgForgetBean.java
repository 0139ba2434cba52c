package com.bridelix.ddgsdk.bean;

import com.google.gson.annotations.SerializedName;

public class DdgForgetBean {

    /**
     * A plain boolean: true when the change was made.
     */
    @SerializedName("Data")
    private boolean Data;
    @SerializedName("Info")
    private String Info;

    public boolean isData() {
        return Data;
    }

    public String getInfo() {
        return Info;
    }
}
