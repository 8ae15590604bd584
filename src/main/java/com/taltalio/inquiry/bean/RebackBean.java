/*
 * Carries a reply as three strings, an order number, a status and a message. Each is null until
 * set, and no status values are enforced here.
 */
package com.taltalio.inquiry.bean;

import java.io.Serializable;

/**
 * Reply of a refund or gift request.
 */
public class RebackBean implements Serializable {

    private String orderNo;
    private String status;
    private String msg;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
