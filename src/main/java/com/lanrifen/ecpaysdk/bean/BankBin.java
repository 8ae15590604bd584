package com.lanrifen.ecpaysdk.bean;

import java.io.Serializable;

/**
 * What a card number's BIN says: the bank (code, name), the card type (C 信用卡, D 储蓄卡) with its
 * display name, and the binding agreement the bank asks to accept (empty when none).
 */
public class BankBin implements Serializable {
    private String bankCode;
    private String bankName;
    private String cardType;
    private String cardTypeName;
    private String bindAgent;

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCardTypeName() {
        return cardTypeName;
    }

    public String getBindAgent() {
        return bindAgent;
    }
}
