/*
 * Holds one account already opened under a phone number as a user name and ID number pair; both
 * getters return exactly what was set, null included.
 */
package com.taltalio.jyt.mine.bean;

import com.taltalio.jyt.base.BaseBean;

/**
 * 手机号下已开通的账户
 */
public class OnlineUserLinkDTO extends BaseBean {
    private String userName;
    private String idNo;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }
}
