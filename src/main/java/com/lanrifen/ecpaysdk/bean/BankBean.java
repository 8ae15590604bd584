package com.lanrifen.ecpaysdk.bean;

import java.io.Serializable;

/**
 * A bound bank card: its id at the pay platform, the card number, the bank (code for the logo
 * table, display name) and the card type (A 贷记卡, C 信用卡, D 储蓄卡).
 */
public class BankBean implements Serializable {
    private String bankCardId;
    private String bankNo;
    private String bankCode;
    private String bankName;
    private String cardType;

    public String getBankCardId() {
        return bankCardId;
    }

    public String getBankNo() {
        return bankNo;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardType() {
        return cardType;
    }
}
