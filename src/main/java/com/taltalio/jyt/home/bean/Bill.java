/*
 * Holds one account statement entry as strings exactly as received. Date and time sit in separate
 * fields, so joining createDate and createTime gives one yyyyMMddHHmmss key that sorts as text.
 * Nothing here parses, validates or interprets mode, so any income check is left to whoever reads
 * it.
 */
package com.taltalio.jyt.home.bean;

import java.io.Serializable;

/**
 * 账户流水一条：createDate 为 yyyyMMdd，createTime 为 HHmmss；mode "01" 为收入
 */
public class Bill implements Serializable {
    private String createDate;
    private String createTime;
    /**
     * Amount stays a String, so any sum or comparison must parse it first. An empty or malformed
     * value is not caught here.
     */
    private String amount;
    private String mode;
    private String tradeType;
    private String state;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
