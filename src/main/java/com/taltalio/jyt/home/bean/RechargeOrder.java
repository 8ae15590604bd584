/*
 * Result of creating a recharge order: order status, a JSON credential, a redirect URL and the
 * card kind. It extends XBaseResponse, so the base response fields come along with these.
 */
package com.taltalio.jyt.home.bean;

import com.kaozhibao.mylibrary.http.XBaseResponse;

import org.json.JSONObject;

public class RechargeOrder extends XBaseResponse {
    /**
     * Status is kept as the raw code string.
     */
    private String orderStatus;
    /**
     * Kept as an org.json object, not parsed into typed fields, so callers read its keys
     * themselves.
     */
    private JSONObject credential;
    /**
     * Null when the response carries no redirect; nothing here checks the URL.
     */
    private String directUrl;

    //1-银行卡，2-微信，3-支付宝
    private String cardKind;

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public JSONObject getCredential() {
        return credential;
    }

    public void setCredential(JSONObject credential) {
        this.credential = credential;
    }

    public String getDirectUrl() {
        return directUrl;
    }

    public void setDirectUrl(String directUrl) {
        this.directUrl = directUrl;
    }

    public String getCardKind() {
        return cardKind;
    }

    public void setCardKind(String cardKind) {
        this.cardKind = cardKind;
    }
}
