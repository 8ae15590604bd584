/*
 * Holds the outcome of a wallet charge as five plain text fields with getters and setters. Nothing
 * here parses, checks or copies them, so the code that fills the object decides which fields are
 * set, and any field left unset reads back as null.
 */
package com.taltalio.paysdk.bean;

public class IcbcWalletResult {
    private String channel;
    private String chargeNo;
    private String chargeStatus;
    private String html;
    private String outChargeNo;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChargeNo() {
        return chargeNo;
    }

    public void setChargeNo(String chargeNo) {
        this.chargeNo = chargeNo;
    }

    public String getChargeStatus() {
        return chargeStatus;
    }

    public void setChargeStatus(String chargeStatus) {
        this.chargeStatus = chargeStatus;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public String getOutChargeNo() {
        return outChargeNo;
    }

    public void setOutChargeNo(String outChargeNo) {
        this.outChargeNo = outChargeNo;
    }
}
