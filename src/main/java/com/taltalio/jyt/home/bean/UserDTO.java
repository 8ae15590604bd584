/*
 * Describes the logged-in user: numeric id, phone and password flag. Serializable lets it be
 * stored or passed whole.
 */
package com.taltalio.jyt.home.bean;

import java.io.Serializable;

/**
 * 登录用户
 */
public class UserDTO implements Serializable {
    /**
     * A boxed Long, so it may be null, and unboxing a missing id throws NullPointerException.
     */
    private Long id;
    private String phone;
    /**
     * 是否已设置登录密码，"0" 为未设置
     */
    private String passFlag;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassFlag() {
        return passFlag;
    }

    public void setPassFlag(String passFlag) {
        this.passFlag = passFlag;
    }
}
