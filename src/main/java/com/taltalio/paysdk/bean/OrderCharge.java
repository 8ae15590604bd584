/*
 * Carries one charge record as thirty text fields that match, name for name, the keys of a JSON
 * object. parse copies each key into the field of the same name, and toString prints all thirty
 * back, so the field list, the keys in parse and the labels in toString must change together.
 * Amounts, counts and times all stay as text, and nothing here converts or checks them. OrderQuery
 * builds one of these from the result part of a query reply.
 */
package com.taltalio.paysdk.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class OrderCharge implements Serializable {


    /**
     * The key read in parse is identical to the field name, and this holds for every field. A
     * renamed field therefore also needs its new key in parse and its new label in toString.
     */
    private String chargeNo;
    private String merchChargeNo;
    private String chargeName;
    /**
     * Stored as text as received; a JSON number such as 100 becomes the string "100" through
     * optString, so any sum or comparison needs an explicit conversion.
     */
    private String chargeAmt;
    private String chargeTime;
    /**
     * Status is kept as the raw string from the reply; this class gives its values no meaning.
     */
    private String chargeStat;
    private String merchCode;
    private String appId;
    private String channelId;
    /**
     * The refunded amount, refunding amount and refund count are independent strings, and nothing
     * here keeps them consistent with chargeAmt.
     */
    private String refundedAmt;
    private String refundingAmt;
    private String refundCount;
    /**
     * The time and date parts and the separate transDateStr are stored side by side with nothing
     * derived between them, so updating one does not touch the others.
     */
    private String transTime;
    private String transDate;
    private String channelNo;
    /**
     * The three reserve fields are read and printed like the rest, but this class gives them no
     * meaning.
     */
    private String reserve1;
    private String reserve2;
    private String reserve3;
    private String webUrl;
    private String externalNo;
    private String externalInfo;
    private String chargeSource;
    private String appName;
    private String channelName;
    private String totalCnt;
    private String transDateStr;
    private String percent;
    /**
     * Held as plain text like every other field and included verbatim in toString, so any value
     * placed here appears wherever the string form is written.
     */
    private String appSecret;
    private String optional;
    /**
     * A single string rather than a list; any splitting into separate channels is left to the
     * caller.
     */
    private String opChannels;

    /**
     * Getters and setters store and return values untouched, with no trimming or checks, so an
     * empty string and null stay distinct.
     */
    public String getChargeNo() {
        return chargeNo;
    }

    public void setChargeNo(String chargeNo) {
        this.chargeNo = chargeNo;
    }

    public String getMerchChargeNo() {
        return merchChargeNo;
    }

    public void setMerchChargeNo(String merchChargeNo) {
        this.merchChargeNo = merchChargeNo;
    }

    public String getChargeName() {
        return chargeName;
    }

    public void setChargeName(String chargeName) {
        this.chargeName = chargeName;
    }

    public String getChargeAmt() {
        return chargeAmt;
    }

    public void setChargeAmt(String chargeAmt) {
        this.chargeAmt = chargeAmt;
    }

    public String getChargeTime() {
        return chargeTime;
    }

    public void setChargeTime(String chargeTime) {
        this.chargeTime = chargeTime;
    }

    public String getChargeStat() {
        return chargeStat;
    }

    public void setChargeStat(String chargeStat) {
        this.chargeStat = chargeStat;
    }

    public String getMerchCode() {
        return merchCode;
    }

    public void setMerchCode(String merchCode) {
        this.merchCode = merchCode;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getRefundedAmt() {
        return refundedAmt;
    }

    public void setRefundedAmt(String refundedAmt) {
        this.refundedAmt = refundedAmt;
    }

    public String getRefundingAmt() {
        return refundingAmt;
    }

    public void setRefundingAmt(String refundingAmt) {
        this.refundingAmt = refundingAmt;
    }

    public String getRefundCount() {
        return refundCount;
    }

    public void setRefundCount(String refundCount) {
        this.refundCount = refundCount;
    }

    public String getTransTime() {
        return transTime;
    }

    public void setTransTime(String transTime) {
        this.transTime = transTime;
    }

    public String getTransDate() {
        return transDate;
    }

    public void setTransDate(String transDate) {
        this.transDate = transDate;
    }

    public String getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(String channelNo) {
        this.channelNo = channelNo;
    }

    public String getReserve1() {
        return reserve1;
    }

    public void setReserve1(String reserve1) {
        this.reserve1 = reserve1;
    }

    public String getReserve2() {
        return reserve2;
    }

    public void setReserve2(String reserve2) {
        this.reserve2 = reserve2;
    }

    public String getReserve3() {
        return reserve3;
    }

    public void setReserve3(String reserve3) {
        this.reserve3 = reserve3;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getExternalNo() {
        return externalNo;
    }

    public void setExternalNo(String externalNo) {
        this.externalNo = externalNo;
    }

    public String getExternalInfo() {
        return externalInfo;
    }

    public void setExternalInfo(String externalInfo) {
        this.externalInfo = externalInfo;
    }

    public String getChargeSource() {
        return chargeSource;
    }

    public void setChargeSource(String chargeSource) {
        this.chargeSource = chargeSource;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getTotalCnt() {
        return totalCnt;
    }

    public void setTotalCnt(String totalCnt) {
        this.totalCnt = totalCnt;
    }

    public String getTransDateStr() {
        return transDateStr;
    }

    public void setTransDateStr(String transDateStr) {
        this.transDateStr = transDateStr;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public String getOptional() {
        return optional;
    }

    public void setOptional(String optional) {
        this.optional = optional;
    }

    public String getOpChannels() {
        return opChannels;
    }

    public void setOpChannels(String opChannels) {
        this.opChannels = opChannels;
    }

    @Override
    public String toString() {
        // Builds one line of name='value' pairs in declaration order. Unset fields print as null,
        // while after parse a missing key prints as empty quotes because optString yielded an
        // empty string for it.
        return "OrderCharge{" +
                "chargeNo='" + chargeNo + '\'' +
                ", merchChargeNo='" + merchChargeNo + '\'' +
                ", chargeName='" + chargeName + '\'' +
                ", chargeAmt='" + chargeAmt + '\'' +
                ", chargeTime='" + chargeTime + '\'' +
                ", chargeStat='" + chargeStat + '\'' +
                ", merchCode='" + merchCode + '\'' +
                ", appId='" + appId + '\'' +
                ", channelId='" + channelId + '\'' +
                ", refundedAmt='" + refundedAmt + '\'' +
                ", refundingAmt='" + refundingAmt + '\'' +
                ", refundCount='" + refundCount + '\'' +
                ", transTime='" + transTime + '\'' +
                ", transDate='" + transDate + '\'' +
                ", channelNo='" + channelNo + '\'' +
                ", reserve1='" + reserve1 + '\'' +
                ", reserve2='" + reserve2 + '\'' +
                ", reserve3='" + reserve3 + '\'' +
                ", webUrl='" + webUrl + '\'' +
                ", externalNo='" + externalNo + '\'' +
                ", externalInfo='" + externalInfo + '\'' +
                ", chargeSource='" + chargeSource + '\'' +
                ", appName='" + appName + '\'' +
                ", channelName='" + channelName + '\'' +
                ", totalCnt='" + totalCnt + '\'' +
                ", transDateStr='" + transDateStr + '\'' +
                ", percent='" + percent + '\'' +
                ", appSecret='" + appSecret + '\'' +
                ", optional='" + optional + '\'' +
                ", opChannels='" + opChannels + '\'' +
                '}';
    }

    /**
     * Copies each of the thirty keys into its field. A null object leaves every field as it was,
     * so parse(null) on a fresh instance keeps all fields null.
     */
    public void parse(JSONObject jsonObject) {
        if (jsonObject != null) {
            // For a missing key optString returns an empty string rather than null. After a
            // successful parse, a field whose key was absent from the reply is therefore empty,
            // not null.
            chargeNo = jsonObject.optString("chargeNo");
            merchChargeNo = jsonObject.optString("merchChargeNo");
            chargeName = jsonObject.optString("chargeName");
            chargeAmt = jsonObject.optString("chargeAmt");
            chargeTime = jsonObject.optString("chargeTime");
            chargeStat = jsonObject.optString("chargeStat");
            merchCode = jsonObject.optString("merchCode");
            appId = jsonObject.optString("appId");
            // Only the id is read here; channelName further down is a separate key, and nothing
            // checks that the two agree.
            channelId = jsonObject.optString("channelId");
            refundedAmt = jsonObject.optString("refundedAmt");
            refundingAmt = jsonObject.optString("refundingAmt");
            refundCount = jsonObject.optString("refundCount");
            transTime = jsonObject.optString("transTime");
            transDate = jsonObject.optString("transDate");
            channelNo = jsonObject.optString("channelNo");
            reserve1 = jsonObject.optString("reserve1");
            reserve2 = jsonObject.optString("reserve2");
            reserve3 = jsonObject.optString("reserve3");
            webUrl = jsonObject.optString("webUrl");
            externalNo = jsonObject.optString("externalNo");
            externalInfo = jsonObject.optString("externalInfo");
            chargeSource = jsonObject.optString("chargeSource");
            appName = jsonObject.optString("appName");
            channelName = jsonObject.optString("channelName");
            // totalCnt is read as text as well, so callers converting it must handle an empty
            // string for a missing key.
            totalCnt = jsonObject.optString("totalCnt");
            transDateStr = jsonObject.optString("transDateStr");
            percent = jsonObject.optString("percent");
            appSecret = jsonObject.optString("appSecret");
            optional = jsonObject.optString("optional");
            // Each assignment stands alone and the opt methods do not throw, so a non-null
            // jsonObject ends with all thirty fields overwritten.
            opChannels = jsonObject.optString("opChannels");
        }
    }
}
