package com.taltalio.jyt.doctor.bean;

import java.io.Serializable;

/**
 * @Description: 云信 IM 账号：accid 与登录 token
 */
public class IMUser implements Serializable {

    private String accid; // IM 账号
    private String token; // IM 登录 token

    public String getAccid() {
        return accid;
    }

    public String getToken() {
        return token;
    }
}
