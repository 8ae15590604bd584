/*
 * Describes one payment channel as a serializable bean of text fields plus a boolean selection
 * flag. It has no parsing of its own: callers fill it through the setters, and every field except
 * the flag starts as null. OrderResult keeps a list of these alongside a charge.
 */
package com.taltalio.paysdk.bean;

import java.io.Serializable;

public class OrderChannel implements Serializable{
    private String channelId;
    private String channelName;
    private String channelImg;
    private String serialId;
    private String platform;
    /**
     * Starts false, so a freshly built channel is unselected; it is the only field with a non-null
     * default.
     */
    private boolean isCheck = false;
    /**
     * Totals and percentages are kept as text exactly as given; nothing here checks or converts
     * them, so callers must parse them before computing.
     */
    private String chargeTotal;
    private String percent;
    private String channelNote;
    private String appId;
    private String sortNo;          //排序号
    private String version;
    private String accountNo;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelImg() {
        return channelImg;
    }

    public void setChannelImg(String channelImg) {
        this.channelImg = channelImg;
    }

    public String getSerialId() {
        return serialId;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /**
     * This getter and setCheck follow the boolean bean convention for a property named check, so
     * tools that map by bean names see check rather than isCheck.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getChargeTotal() {
        return chargeTotal;
    }

    public void setChargeTotal(String chargeTotal) {
        this.chargeTotal = chargeTotal;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getChannelNote() {
        return channelNote;
    }

    public void setChannelNote(String channelNote) {
        this.channelNote = channelNote;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getSortNo() {
        return sortNo;
    }

    public void setSortNo(String sortNo) {
        this.sortNo = sortNo;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

}
