package com.taltalio.paysdk.bean;

import java.io.Serializable;

/**
 * The user's ICBC wallet as the wallet query returns it: code "100" when found, the mobile number
 * (aac067) and the card number (aae054) the wallet pays with.
 */
public class IcbcWalletInfo implements Serializable {
    private String code;
    private String aac067;
    private String aae054;

    public String getCode() {
        return code;
    }

    public String getAac067() {
        return aac067;
    }

    public String getAae054() {
        return aae054;
    }
}
