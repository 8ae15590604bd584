package com.taltalio.paysdk.result;

/**
 * Receives the outcome of a payment (errCode 9000 is paid).
 */
public interface PayResuleListener {
    void payResp(RespBean resp);
}
