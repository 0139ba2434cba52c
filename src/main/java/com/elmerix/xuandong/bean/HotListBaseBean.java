/*
 * Gson target for the news list; the values stay raw JsonElement so each can be converted on its
 * own.
 */
package com.elmerix.xuandong.bean;

import com.google.gson.JsonElement;

import java.util.Map;

/**
 * 新闻列表返回数据，每个值是一个HotListBean，按返回顺序保存
 */
public class HotListBaseBean {
    public Map<String, JsonElement> data;
}
