package com.taltalio.inquiry.bean;

import java.io.Serializable;

/**
 * Reply shape of the inquiry server: respCode "000000" for success, respMsg, the business data in
 * param and, for paged lists, the paging info in pageParam (null when there is no further page).
 */
public class XBaseResponse<T> implements Serializable {

    public String respCode;
    public String respMsg;
    public T param;
    public Object pageParam;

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

    public Object getPageParam() {
        return pageParam;
    }

    public void setPageParam(Object pageParam) {
        this.pageParam = pageParam;
    }
}
