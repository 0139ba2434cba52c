/*
 * One hot word read by Gson: word is the tag text shown by HotTagView, and xdurl sits alongside
 * it.
 */
package com.elmerix.xuandong.bean;

public class HotWordsBean {
    private String word;
    private String xdurl;

    public String getWord() {
        return word;
    }

    public String getXdurl() {
        return xdurl;
    }
}
