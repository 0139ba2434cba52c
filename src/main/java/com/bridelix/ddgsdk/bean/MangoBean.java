/*
 * Carries one JSON field, deviceFirstTime, that starts as "0", so a new object, or one Gson parses
 * from JSON lacking that key, holds "0" rather than null.
 */
package com.bridelix.ddgsdk.bean;

import com.google.gson.annotations.SerializedName;

public class MangoBean {
    @SerializedName("deviceFirstTime")
    private String deviceFirstTime = "0";

    public String getDeviceFirstTime() {
        return deviceFirstTime;
    }

    public void setDeviceFirstTime(String deviceFirstTime) {
        this.deviceFirstTime = deviceFirstTime;
    }
}
