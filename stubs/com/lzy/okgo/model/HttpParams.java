// Stand-in for OkGo's HttpParams (OkGo is not served): request parameters in insertion order; putting
// a key again replaces its value; a null value is left out.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpParams {

    public final Map<String, String> values = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (value != null) values.put(key, value);
    }

    public void put(String key, int value) {
        values.put(key, String.valueOf(value));
    }
}
