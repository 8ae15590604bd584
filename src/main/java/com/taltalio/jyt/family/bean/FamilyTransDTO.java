/*
 * Holds one family account transaction: time, amount, type code and source card, kept as strings
 * with no parsing or checks.
 */
package com.taltalio.jyt.family.bean;

import com.taltalio.jyt.base.BaseBean;

/**
 * 家人账户的交易记录; orderType 01 充值 02 转账
 */
public class FamilyTransDTO extends BaseBean {
    private String orderTime;
    private String money;
    private String orderType;
    private String fromCardNo;
    /**
     * 由本账户转出，不在返回数据里
     */
    private boolean self;

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getFromCardNo() {
        return fromCardNo;
    }

    public void setFromCardNo(String fromCardNo) {
        this.fromCardNo = fromCardNo;
    }

    public boolean isSelf() {
        return self;
    }

    /**
     * This setter is the only way self gets a value, since the field is not filled from the
     * response. It stays false until called.
     */
    public void setSelf(boolean self) {
        this.self = self;
    }
}
