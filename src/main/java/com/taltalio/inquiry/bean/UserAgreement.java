/*
 * Plain Serializable holder of a title and a content string; both stay null until set, and the
 * getters hand back the stored strings unchanged.
 */
package com.taltalio.inquiry.bean;

import java.io.Serializable;

/**
 * An agreement to show: its title and HTML text.
 */
public class UserAgreement implements Serializable {

    private String title;
    private String content;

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
}
