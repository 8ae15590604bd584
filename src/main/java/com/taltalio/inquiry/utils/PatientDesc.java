package com.taltalio.inquiry.utils;

import java.io.Serializable;

/**
 * Reply of submitting a symptom description: the order it was filed under.
 */
public class PatientDesc implements Serializable {

    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
