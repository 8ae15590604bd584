/*
 * Plain serializable holder for the common answer envelope. It has public fields and matching
 * getters and setters, so it can be filled and read through either the fields or bean properties.
 */
package com.kaozhibao.mylibrary.http;

import java.io.Serializable;

/**
 * 接口统一返回结构：respCode 为 "000000" 时成功，param 为业务数据（未加密时），
 * encryptData/encryptType 为加密后的业务数据及其加密方式。
 */
public class XBaseResponse implements Serializable {

    /**
     * Kept as a String, so the leading zeros of a code such as "000000" survive and the code is
     * compared as text, not as a number.
     */
    public String respCode;
    public String respMsg;
    public Object param;
    public String encryptData;
    public String encryptType;
    /**
     * Carried exactly as received; nothing in this class checks it against the other fields.
     */
    public String sign;

    public String getRespCode() {
        return respCode;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    public String getRespMsg() {
        return respMsg;
    }

    public void setRespMsg(String respMsg) {
        this.respMsg = respMsg;
    }

    public Object getParam() {
        return param;
    }

    public void setParam(Object param) {
        this.param = param;
    }

    public String getEncryptData() {
        return encryptData;
    }

    public void setEncryptData(String encryptData) {
        this.encryptData = encryptData;
    }

    public String getEncryptType() {
        return encryptType;
    }

    public void setEncryptType(String encryptType) {
        this.encryptType = encryptType;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
