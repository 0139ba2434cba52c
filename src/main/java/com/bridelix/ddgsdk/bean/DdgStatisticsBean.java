/*
 * Holds one statistics record that Gson maps to and from JSON under the @SerializedName keys, with
 * plain getters and setters and no logic or checks.
 */
package com.bridelix.ddgsdk.bean;

import com.google.gson.annotations.SerializedName;

public class DdgStatisticsBean {

    @SerializedName("countOpen")
    private int countOpen;
    @SerializedName("countStay")
    private int countStay;
    @SerializedName("date")
    private String date;
    /**
     * Gson reads and writes this field directly, so the isIsPostAlive/setIsPostAlive names do not
     * affect the JSON key, and an absent key leaves false.
     */
    @SerializedName("isPostAlive")
    private boolean isPostAlive;

    public int getCountOpen() {
        return countOpen;
    }

    public int getCountStay() {
        return countStay;
    }

    public String getDate() {
        return date;
    }

    public boolean isIsPostAlive() {
        return isPostAlive;
    }

    public void setCountOpen(int countOpen) {
        this.countOpen = countOpen;
    }

    public void setCountStay(int countStay) {
        this.countStay = countStay;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setIsPostAlive(boolean isPostAlive) {
        this.isPostAlive = isPostAlive;
    }
}
