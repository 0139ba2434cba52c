/*
 * Gson target for the update check: every field is read through a getter and stays 0, false or
 * null when the JSON leaves it out.
 */
package com.elmerix.xuandong.bean;

public class UpdateBean {
    private int lastVersionCode;
    private String lastInfo;
    /**
     * Under Gson's default naming the JSON keys have to include the is prefix, as in
     * isShowDirectDownloadLink and isForceUpdate.
     */
    private boolean isShowDirectDownloadLink;
    private boolean isForceUpdate;
    private String directDownloadLink;

    public int getLastVersionCode() {
        return lastVersionCode;
    }

    public String getLastInfo() {
        return lastInfo;
    }

    public boolean isShowDirectDownloadLink() {
        return isShowDirectDownloadLink;
    }

    public boolean isForceUpdate() {
        return isForceUpdate;
    }

    public String getDirectDownloadLink() {
        return directDownloadLink;
    }
}
