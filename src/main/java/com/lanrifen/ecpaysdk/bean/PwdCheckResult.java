package com.lanrifen.ecpaysdk.bean;

import java.io.Serializable;

/**
 * Answer of the medical-insurance password check: a context nonce when the password is right,
 * which authorises the settlement that follows.
 */
public class PwdCheckResult implements Serializable {
    private String contextNonce;

    public String getContextNonce() {
        return contextNonce;
    }
}
