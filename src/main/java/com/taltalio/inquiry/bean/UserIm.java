package com.taltalio.inquiry.bean;

import java.io.Serializable;

/**
 * The IM account of the other side of an order's chat.
 */
public class UserIm implements Serializable {

    private String imUserId;
    private String name;

    public String getImUserId() {
        return imUserId;
    }

    public void setImUserId(String imUserId) {
        this.imUserId = imUserId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
