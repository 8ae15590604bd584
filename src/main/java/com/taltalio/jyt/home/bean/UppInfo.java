/*
 * Holds the payment account's available balance and password flag, both as server text.
 */
package com.taltalio.jyt.home.bean;

/**
 * 支付平台账户信息：可用余额与是否已设置支付密码（cipherFlag "1" 已设置，"0" 未设置）
 */
public class UppInfo {
    private String availableBalance;
    /**
     * A String, so checks must use equals rather than ==. A null flag matches neither "1" nor "0".
     */
    private String cipherFlag;

    public String getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    public String getCipherFlag() {
        return cipherFlag;
    }

    public void setCipherFlag(String cipherFlag) {
        this.cipherFlag = cipherFlag;
    }
}
