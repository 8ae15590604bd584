package com.taltalio.inquiry.bean;

import java.io.Serializable;

/**
 * Reply of an upload: where the file is kept.
 */
public class UpdateImage implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
