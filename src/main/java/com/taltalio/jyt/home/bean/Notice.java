/*
 * Carries a notice or push message: display text, an opening mode chosen by isAndroidUrl, the
 * target for each mode, and an Extra payload. Because Notice is Serializable, Extra must be too.
 * So must whatever object sits in Extra.data, or writing the notice throws
 * NotSerializableException.
 */
package com.taltalio.jyt.home.bean;

import java.io.Serializable;

/**
 * 公告/推送消息。isAndroidUrl 决定打开方式（"1"/"5" 网页、"2" 原生页面），extra 带给原生页面的数据。
 */
public class Notice implements Serializable {
    private String title;
    private String content;
    private String type;
    /**
     * url and androidUrl are separate targets, and isAndroidUrl decides which one applies.
     */
    private String url;
    /**
     * Compared as text, so " 1" or "01" does not equal "1" in any check against it.
     */
    private String isAndroidUrl;
    private String androidUrl;
    private String pluginName;
    private Extra extra;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIsAndroidUrl() {
        return isAndroidUrl;
    }

    public void setIsAndroidUrl(String isAndroidUrl) {
        this.isAndroidUrl = isAndroidUrl;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }

    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }

    public String getPluginName() {
        return pluginName;
    }

    public void setPluginName(String pluginName) {
        this.pluginName = pluginName;
    }

    public Extra getExtra() {
        return extra;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
    }

    /**
     * 推送附带的数据，原样转成 JSON 交给目标页面
     */
    public static class Extra implements Serializable {
        /**
         * Typed as Object so any payload shape fits. Its runtime type decides whether serializing
         * the notice succeeds.
         */
        private Object data;

        public Object getData() {
            return data;
        }

        public void setData(Object data) {
            this.data = data;
        }
    }
}
