package com.lanrifen.ecpaysdk.bean;

/**
 * One row of the bank table: bank code, display name, logo drawable and card background drawable.
 */
public class BankSrc {
    private final String bankCode;
    private final String bankName;
    private final int bankIcon;
    private final int bankBg;

    public BankSrc(String bankCode, String bankName, int bankIcon, int bankBg) {
        this.bankCode = bankCode;
        this.bankName = bankName;
        this.bankIcon = bankIcon;
        this.bankBg = bankBg;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public int getBankIcon() {
        return bankIcon;
    }

    public int getBankBg() {
        return bankBg;
    }
}
