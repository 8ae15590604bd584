/*
 * Carries one interface reply as three fields that are set and read through plain accessors;
 * nothing here checks or converts them.
 */
package com.lorvivan.ehui.http.base;

import java.io.Serializable;

/**
 * 接口返回实体基类：respCode 为 "000000" 时成功，param 为业务数据（类型由子类的类型参数给出）。
 */
public class BaseEntity<T> implements Serializable {

    private String respCode;
    private String respMsg;
    /**
     * Serializing the entity succeeds only when the object held here is itself serializable or
     * null.
     */
    private T param;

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

    public T getParam() {
        return param;
    }

    public void setParam(T param) {
        this.param = param;
    }
}
