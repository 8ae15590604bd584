/*
 * Holds the single url string returned after a file upload.
 */
package com.taltalio.jyt.home.bean;

/**
 * 文件上传结果，url 为服务端保存的地址
 */
public class UploadFileBean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
