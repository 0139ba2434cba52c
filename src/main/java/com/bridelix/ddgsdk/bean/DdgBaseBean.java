package com.bridelix.ddgsdk.bean;

/**
 * The common envelope. Data is left out on purpose: it is an object, a list or a boolean
 * depending on the endpoint, and each caller parses it with its own bean.
 */
public class DdgBaseBean {

    private String Info;
    private int Status;

    public String getInfo() {
        return Info;
    }

    public int getStatus() {
        return Status;
    }
}
