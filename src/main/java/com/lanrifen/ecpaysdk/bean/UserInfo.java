package com.lanrifen.ecpaysdk.bean;

import java.io.Serializable;

/**
 * The insured user: name and ID number (shown masked, sent in full).
 */
public class UserInfo implements Serializable {
    private String userName;
    private String idNo;

    public String getUserName() {
        return userName;
    }

    public String getIdNo() {
        return idNo;
    }
}
