/*
 * One news entry read by Gson: fields come from matching JSON keys and have only getters, so a
 * missing key leaves its field null.
 */
package com.elmerix.xuandong.bean;

public class HotListBean {
    private String contentId;
    private String title;
    private String source;
    private String issueTime;

    public String getContentId() {
        return contentId;
    }

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }

    public String getIssueTime() {
        return issueTime;
    }
}
