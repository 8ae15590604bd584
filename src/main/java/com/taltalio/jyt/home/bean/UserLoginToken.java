/*
 * Holds the login token string returned at sign-in. Serializable lets it be passed or stored as
 * one object.
 */
package com.taltalio.jyt.home.bean;

import java.io.Serializable;

/**
 * 登录令牌
 */
public class UserLoginToken implements Serializable {
    private String tokenLogin;

    public String getTokenLogin() {
        return tokenLogin;
    }

    public void setTokenLogin(String tokenLogin) {
        this.tokenLogin = tokenLogin;
    }
}
