// Stands in for OkGo 3.x's HttpHeaders (not served here): the common headers of every request.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

public class HttpHeaders {
    public LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        headersMap.put(key, value);
    }

    public String remove(String key) {
        return headersMap.remove(key);
    }
}
