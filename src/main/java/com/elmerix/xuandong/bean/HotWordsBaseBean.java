/*
 * Gson target for the hot words response; raw JsonElement values are converted to HotWordsBean one
 * at a time.
 */
package com.elmerix.xuandong.bean;

import com.google.gson.JsonElement;

import java.util.Map;

/**
 * 热词返回数据，每个值是一个HotWordsBean，按返回顺序保存
 */
public class HotWordsBaseBean {
    public Map<String, JsonElement> data;
}
