/*
 * Stand-in for the ICBC e-pay SDK's PayResp (com.icbc.paysdk.model.PayResp): the outcome of an
 * ICBC payment; tranCode "1" is paid. Nothing in the stand-in pays, so none says "1".
 */
package com.icbc.paysdk.model;

import java.io.Serializable;

public class PayResp implements Serializable {

    private String tranCode;
    private String tranMsg;

    public String getTranCode() {
        return tranCode;
    }

    public void setTranCode(String tranCode) {
        this.tranCode = tranCode;
    }

    public String getTranMsg() {
        return tranMsg;
    }

    public void setTranMsg(String tranMsg) {
        this.tranMsg = tranMsg;
    }
}
