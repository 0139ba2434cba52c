/*
 * Endpoint URL constants used for requests. recommend and detail contain a %s placeholder after
 * contentId=, so callers format them with a content id first. For example, an id of 42 gives a URL
 * ending contentId=42.
 */
package com.elmerix.xuandong.net;

public class NetRequest {
    //推荐列表
    public static final String recommend = "http://news.example/xuandong_news_list.php?xdindexlist=xdcontentlist&contentId=%s";
    //热榜列表
    public static final String hotLists = "http://news.example/xuandong_news_list.php?xdindexlist=xdindexlist";
    //热词
    public static final String hotWords = "http://news.example/xuandong_index_hot.php?xdindexhot=xdindexhot";
    //文章详情
    public static final String detail = "http://news.example/xuandong_news_view.php?contentId=%s";
    //配置文件
    public static final String config = "https://repo.example/adController/raw/master/dd/elmerix_config.json";
    //更新信息
    public static final String update = "https://repo.example/adController/raw/master/dd/elmerix_update.json";
    //隐私
    public static final String privacy = "http://www.site.example/privacy.html";

}
