package com.lanrifen.ecpaysdk.bean;

import java.io.Serializable;

/**
 * Answer of a sent binding SMS: the serial number the binding quotes.
 */
public class BankSms implements Serializable {
    private String serialNo;

    public String getSerialNo() {
        return serialNo;
    }
}
