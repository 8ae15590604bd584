/*
 * Holds a recent transfer target: name, sex and card number as plain strings. It is not
 * Serializable, so it cannot go into an Intent as a Serializable extra.
 */
package com.taltalio.jyt.home.bean;

/**
 * 最近转账对象
 */
public class TransferRecord {
    private String name;
    private String sex;
    private String cardNo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
