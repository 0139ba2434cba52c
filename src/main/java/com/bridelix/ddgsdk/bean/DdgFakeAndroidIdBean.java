package com.bridelix.ddgsdk.bean;

import com.google.gson.annotations.SerializedName;

public class DdgFakeAndroidIdBean {

    /**
     * Null when the file has no such key, which makes the caller write a new one.
     */
    @SerializedName("fakeAndroidId")
    private String fakeAndroidId;

    public String getFakeAndroidId() {
        return fakeAndroidId;
    }
}
