/*
 * Holds a consult order's message and status; both getters replace null with a default (a fixed
 * waiting message, or an empty string), while empty strings pass through unchanged.
 */
package com.taltalio.inquiry.bean;

public class ConsultOrderStatusEntity {
    private String msg;
    private String consultStatus;

    public String getMsg() {
        if(msg == null) return "挂号中，请稍等";
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getConsultStatus() {
        if(consultStatus == null) return "";
        return consultStatus;
    }

    public void setConsultStatus(String consultStatus) {
        this.consultStatus = consultStatus;
    }
}
