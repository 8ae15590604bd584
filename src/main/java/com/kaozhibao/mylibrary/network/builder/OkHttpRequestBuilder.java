/*
 * Base of the fluent request builders. Subclasses inherit setters for url, headers and id that
 * return the subclass type through T. Each subclass implements generateRequest on top of
 * requestBuilder, which applies the address and headers.
 */
package com.kaozhibao.mylibrary.network.builder;

import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.kaozhibao.mylibrary.network.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 请求构建基类：地址、请求头、id
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {

    protected String url;
    protected Map<String, String> headers = new LinkedHashMap<>();
    /**
     * Passed back to callbacks such as inProgress so a caller can tell its requests apart; it
     * stays 0 unless set.
     */
    protected int id;

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T addHeader(String key, String value) {
        headers.put(key, value);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T id(int id) {
        this.id = id;
        return (T) this;
    }

    public RequestCall build() {
        return new RequestCall(this);
    }

    public int getId() {
        return id;
    }

    /**
     * 生成 OkHttp 请求；callback 用于上传进度回调，可为 null
     */
    public abstract Request generateRequest(GenericsCallback<?> callback);

    protected Request.Builder requestBuilder() {
        if (url == null) {
            throw new IllegalArgumentException("url can not be null.");
        }
        Request.Builder builder = new Request.Builder().url(url);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        return builder;
    }
}
