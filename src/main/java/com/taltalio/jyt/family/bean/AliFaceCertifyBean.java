/*
 * Each of the three strings has a plain getter and setter with no null or format checks, so an
 * instance can be filled in steps.
 */
package com.taltalio.jyt.family.bean;

/**
 * 支付宝人脸认证的初始化结果：认证id与认证地址; bizCode 由页面传入后再交给认证服务
 */
public class AliFaceCertifyBean {
    private String certifyId;
    private String certifyUrl;
    private String bizCode;

    public String getCertifyId() {
        return certifyId;
    }

    public void setCertifyId(String certifyId) {
        this.certifyId = certifyId;
    }

    public String getCertifyUrl() {
        return certifyUrl;
    }

    public void setCertifyUrl(String certifyUrl) {
        this.certifyUrl = certifyUrl;
    }

    public String getBizCode() {
        return bizCode;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }
}
