/*
 * Serializable record of one settlement order with seventeen fields, mostly strings plus the
 * finish flag. SettleListAdapter reads its names, creation time and fee sum to fill a row, and
 * passes payOrdId on to the next screen.
 */
package com.lanrifen.ecpaysdk.bean;

import java.io.Serializable;

public class SettleOrder implements Serializable {

    /**
     * Sent by SettleListAdapter as the payOrderId extra to both CashierActivity and
     * SettleDetailActivity.
     */
    private String payOrdId;
    /**
     * SettleListAdapter expects yyyyMMddHHmmss text here for its date reformat.
     */
    private String crteTime;
    /**
     * A primitive boolean, so it is false until set.
     */
    private boolean finish;
    /**
     * A null value leaves a recycled row's hospital text unchanged, since setText skips null.
     */
    private String orgName;
    private String otpType;
    private String traceTime;
    /**
     * SettleListAdapter shows null otpTypeName, rgstDeptName and drName values as empty text.
     */
    private String otpTypeName;
    /**
     * Kept as text and passed unchanged to AmountUtil.getFormatAmount, whereas RecordListAdapter
     * turns SettleRecord's sum into text by concatenation first.
     */
    private String feeSumamt;
    private String rgstDeptName;
    private String drName;

    /**
     * SettleListAdapter does not read the fields from here down; they are only carried on the
     * record.
     */
    private String hsecfc;
    private String recpTime;
    private String appid;
    private String appUserId;
    private String userName;
    private String authCode;
    private String localUrl;


    public String getPayOrdId() {
        return payOrdId;
    }

    public void setPayOrdId(String payOrdId) {
        this.payOrdId = payOrdId;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public String getHsecfc() {
        return hsecfc;
    }

    public void setHsecfc(String hsecfc) {
        this.hsecfc = hsecfc;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getAppUserId() {
        return appUserId;
    }

    public void setAppUserId(String appUserId) {
        this.appUserId = appUserId;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getRecpTime() {
        return recpTime;
    }

    public void setRecpTime(String recpTime) {
        this.recpTime = recpTime;
    }

    public String getDrName() {
        return drName;
    }

    public void setDrName(String drName) {
        this.drName = drName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRgstDeptName() {
        return rgstDeptName;
    }

    public void setRgstDeptName(String rgstDeptName) {
        this.rgstDeptName = rgstDeptName;
    }

    public String getFeeSumamt() {
        return feeSumamt;
    }

    public void setFeeSumamt(String feeSumamt) {
        this.feeSumamt = feeSumamt;
    }

    public String getCrteTime() {
        return crteTime;
    }

    public void setCrteTime(String crteTime) {
        this.crteTime = crteTime;
    }

    public String getOtpType() {
        return otpType;
    }

    public void setOtpType(String otpType) {
        this.otpType = otpType;
    }

    public String getTraceTime() {
        return traceTime;
    }

    public void setTraceTime(String traceTime) {
        this.traceTime = traceTime;
    }

    public String getOtpTypeName() {
        return otpTypeName;
    }

    public void setOtpTypeName(String otpTypeName) {
        this.otpTypeName = otpTypeName;
    }
}
