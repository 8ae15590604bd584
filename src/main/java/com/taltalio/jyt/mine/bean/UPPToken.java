/*
 * Carries the one-time token returned after a password or SMS check, together with the time it was
 * created as text; the next change request sends the token back.
 */
package com.taltalio.jyt.mine.bean;

import com.taltalio.jyt.base.BaseBean;

/**
 * 一次性凭证（验证密码、短信后返回，用于下一步修改）
 */
public class UPPToken extends BaseBean {
    private String token;
    /**
     * 凭证生成时间
     */
    private String operTime;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getOperTime() {
        return operTime;
    }

    public void setOperTime(String operTime) {
        this.operTime = operTime;
    }
}
