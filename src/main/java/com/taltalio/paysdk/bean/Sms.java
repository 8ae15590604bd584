package com.taltalio.paysdk.bean;

import java.io.Serializable;

/**
 * Answer of a sent SMS code: its number, which the charge quotes with the code typed.
 */
public class Sms implements Serializable {
    private String smsNo;

    public String getSmsNo() {
        return smsNo;
    }
}
