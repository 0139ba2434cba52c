/*
 * Holds one tab's title, url and Fragment together; only the title can change, so renaming a tab
 * keeps the same Fragment instance.
 */
package com.elmerix.xuandong.bean;

import androidx.fragment.app.Fragment;

/**
 * 一个窗口：标题、网址和对应的Fragment
 */
public class TabBean {
    private String title;
    private String url;
    private Fragment fg;

    public TabBean(String title, String url, Fragment fg) {
        this.title = title;
        this.url = url;
        this.fg = fg;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Fragment getFg() {
        return fg;
    }
}
