package com.taltalio.paysdk.net;

/**
 * Reply of the pay platform's open API: result code and message, the business data AES-encrypted
 * in encryptData, and param, which NetRequest fills with the decrypted data read into the
 * caller's type.
 */
public class XBaseResponse {
    public String respCode;
    public String respMsg;
    private String encryptData;
    private Object param;

    public String getRespCode() {
        return respCode;
    }

    public String getRespMsg() {
        return respMsg;
    }

    public String getEncryptData() {
        return encryptData;
    }

    public Object getParam() {
        return param;
    }

    public void setParam(Object param) {
        this.param = param;
    }
}
