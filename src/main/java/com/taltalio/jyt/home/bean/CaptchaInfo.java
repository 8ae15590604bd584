/*
 * Serializable holder for a captcha result. It carries an id string and a url string, each with a
 * plain getter and setter and no default value.
 */
package com.taltalio.jyt.home.bean;

import java.io.Serializable;

/**
 * 验证码实体类
 */
public class CaptchaInfo implements Serializable {

    private String captchaId;
    private String url;

    public String getCaptchaId() {
        return captchaId;
    }

    public void setCaptchaId(String captchaId) {
        this.captchaId = captchaId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
