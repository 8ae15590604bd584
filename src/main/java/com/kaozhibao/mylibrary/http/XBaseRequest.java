/*
 * Plain holder that pairs a request address with its parameter map; the map's value type is left
 * open, so any kind of value can be carried.
 */
package com.kaozhibao.mylibrary.http;

import java.util.Map;

/**
 * 一次请求：地址和已签名的参数表
 */
public class XBaseRequest {

    private String url;
    private Map<String, ?> param;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Map<String, ?> getParam() {
        return param;
    }

    public void setParam(Map<String, ?> param) {
        this.param = param;
    }
}
