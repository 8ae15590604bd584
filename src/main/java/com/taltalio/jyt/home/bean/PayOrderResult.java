/*
 * Holds a recharge status query result as two strings. Matching orderStatus against "1", and
 * showing prompt otherwise, is left to the caller.
 */
package com.taltalio.jyt.home.bean;

/**
 * 充值结果查询：orderStatus 为 "1" 时已支付成功，否则 prompt 为提示语
 */
public class PayOrderResult {
    private String orderStatus;
    private String prompt;

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }
}
