// Stand-in for the OkGo HTTP client library: request parameters in the order they were put.
package com.dalterio.open.http.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpParams {
    public final Map<String, String> urlParamsMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        urlParamsMap.put(key, value == null ? "" : value);
    }
}
