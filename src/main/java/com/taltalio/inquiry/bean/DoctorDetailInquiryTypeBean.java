/*
 * Pairs two display strings, title and content, with two int values for an image and a background,
 * all set and read through plain accessors.
 */
package com.taltalio.inquiry.bean;

import java.io.Serializable;

/**
 * One consult type offered on a doctor's page: its title, price text, icon and background.
 */
public class DoctorDetailInquiryTypeBean implements Serializable {

    private String title;
    private String content;
    /**
     * Both ints start at 0 until set, and nothing here rejects 0 or any other value.
     */
    private int image;
    private int bg;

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

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public int getBg() {
        return bg;
    }

    public void setBg(int bg) {
        this.bg = bg;
    }
}
