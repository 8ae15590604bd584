/*
 * Bean carrying one tokenValidCode string through a plain getter and setter; it is null until set.
 */
package com.taltalio.jyt.mine.bean;

import com.taltalio.jyt.base.BaseBean;

public class RegisterToken extends BaseBean {
    private String tokenValidCode;

    public String getTokenValidCode() {
        return tokenValidCode;
    }

    public void setTokenValidCode(String tokenValidCode) {
        this.tokenValidCode = tokenValidCode;
    }
}
