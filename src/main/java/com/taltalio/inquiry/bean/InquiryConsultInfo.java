package com.taltalio.inquiry.bean;

import java.io.Serializable;

/**
 * The patient's current consult with a doctor, if any: status and message from the server and the order.
 */
public class InquiryConsultInfo implements Serializable {

    private String status;
    private String msg;
    private InquiryOrder record;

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

    public InquiryOrder getRecord() {
        return record;
    }

    public void setRecord(InquiryOrder record) {
        this.record = record;
    }
}
