/*
 * Models one transaction row of the bill list and reports a fixed item type through BaseCheck, so
 * a list with several item types can tell it apart from other rows. Grouping by month relies on
 * the leading part of orderTime. Looking up settlement details for tradeType "03" relies on
 * callHandId being present.
 */
package com.taltalio.jyt.home.bean;

/**
 * 账单流水中的一条记录（列表中的二级内容行）。orderTime 以 yyyyMM 开头，用于按月分组。
 */
public class CheckContent implements BaseCheck {
    private String orderNo;
    private String orderName;
    /**
     * The month key is the first six characters, taken with substring(0, 6). A value shorter than
     * six characters would make that call throw StringIndexOutOfBoundsException.
     */
    private String orderTime;
    /**
     * 交易状态，"5" 为消费
     */
    private String orderStatus;
    /**
     * A double, so adding many rows can pick up binary rounding error. For example, 0.1 + 0.2
     * yields 0.30000000000000004, so totals need rounding before they are shown.
     */
    private double money;
    /**
     * 交易类型，"01" 充值、"02" 提现、"03" 诊间结算
     */
    private String tradeType;
    private String tradeChannel;
    private String channelName;
    private String cardType;
    /**
     * Operator name, stored as received and not interpreted.
     */
    private String operName;
    /**
     * 诊间结算单号，诊间结算时按它查询明细
     */
    private String callHandId;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getTradeChannel() {
        return tradeChannel;
    }

    public void setTradeChannel(String tradeChannel) {
        this.tradeChannel = tradeChannel;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getOperName() {
        return operName;
    }

    public void setOperName(String operName) {
        this.operName = operName;
    }

    public String getCallHandId() {
        return callHandId;
    }

    public void setCallHandId(String callHandId) {
        this.callHandId = callHandId;
    }

    /**
     * Every CheckContent returns TYPE_CONTENT whatever its fields hold, so a multi-type list
     * always picks the content layout for it.
     */
    @Override
    public int getItemType() {
        return TYPE_CONTENT;
    }
}
