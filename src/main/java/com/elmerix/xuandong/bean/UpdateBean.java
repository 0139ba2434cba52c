package com.elmerix.xuandong.bean;

public class UpdateBean {
    private int lastVersionCode;
    private String lastInfo;
    private boolean isShowDirectDownloadLink;
    private boolean isForceUpdate;
    private String directDownloadLink;

    public int getLastVersionCode() {
        return lastVersionCode;
    }

    public String getLastInfo() {
        return lastInfo;
    }

    public boolean isIsShowDirectDownloadLink() {
        return isShowDirectDownloadLink;
    }

    public boolean isIsForceUpdate() {
        return isForceUpdate;
    }

    public String getDirectDownloadLink() {
        return directDownloadLink;
    }
}
