/*
 * Gson model of an SMS send reply that holds only a success flag, which reads false when absent.
 */
package com.bridelix.ddgsdk.bean;

public class DdgUmengSmsBean {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
