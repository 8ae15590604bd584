package com.lanrifen.ecpaysdk.bean;

import java.io.Serializable;

/**
 * Answer of a card binding: the id of the newly bound card.
 */
public class BankBindResult implements Serializable {
    private String bankId;

    public String getBankId() {
        return bankId;
    }
}
