package com.taltalio.inquiry.bean;

import java.io.Serializable;

/**
 * Reply of a doctor accepting a consult: status "0" when the chat can open, the message otherwise, and the patient's IM account.
 */
public class Visiting implements Serializable {

    private String status;
    private String msg;
    private UserIm imUser;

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

    public UserIm getImUser() {
        return imUser;
    }

    public void setImUser(UserIm imUser) {
        this.imUser = imUser;
    }
}
