/*
 * Gson fills the fields from JSON keys of the same names; setters let callers replace the encoded
 * text fields with decoded values, while article and notFound can only be read.
 */
package com.elmerix.xuandong.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 新闻详情，title、author、source、issueTime为URL编码，article为html
 */
public class DetailBean {
    private String title;
    private String author;
    private String source;
    private String issueTime;
    private String article;
    /**
     * The key "404" is not a legal Java name, so SerializedName maps it onto notFound; the field
     * stays 0 when the key is absent.
     */
    @SerializedName("404")
    private int notFound;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getIssueTime() {
        return issueTime;
    }

    public void setIssueTime(String issueTime) {
        this.issueTime = issueTime;
    }

    public String getArticle() {
        return article;
    }

    public int getNotFound() {
        return notFound;
    }
}
