/* Stand-in for OkGo 3 (com.lzy.okgo): the headers a request carries. */
package com.lzy.okgo.model;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpHeaders {

    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public HttpHeaders(Map<String, String> headers) {
        headersMap.putAll(headers);
    }

    public String toJSONString() {
        return new Gson().toJson(headersMap);
    }
}
