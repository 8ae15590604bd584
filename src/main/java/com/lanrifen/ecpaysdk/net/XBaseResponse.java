package com.lanrifen.ecpaysdk.net;

/**
 * A reply of the pay platform: result code ("000000" is success), message and the business data
 * (param).
 */
public class XBaseResponse {
    private String respCode;
    private String respMsg;
    private Object param;

    public String getCode() {
        return respCode;
    }

    public String getMessage() {
        return respMsg;
    }

    public Object getParam() {
        return param;
    }
}
