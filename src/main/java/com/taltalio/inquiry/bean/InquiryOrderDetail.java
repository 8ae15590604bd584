/*
 * Groups an order's detail data: a message, status and time value, the InquiryOrder record itself,
 * IM user data, and the follow-up gift settings with their list of OrderDetailGiveBean entries.
 * Apart from two getters that turn null or empty into "", every accessor passes its field through
 * unchanged.
 */
package com.taltalio.inquiry.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class InquiryOrderDetail implements Serializable {
    private String msg;
    private String status;
    /**
     * A boxed Long, so it stays null until set, unlike the primitive consultGiveValue, which
     * defaults to 0.
     */
    private Long time;

    private String familySign;
    private String orderNo;
    private String isGive;
    private String consultGiveType;
    private long consultGiveValue;//随访数
    private String consultGiveId;
    /**
     * Package-private, unlike the other fields, so classes in this package can read or assign the
     * record directly without the accessors.
     */
    InquiryOrder record;
    private String giveTime;//回访时间
    private UserIm imUser;
    private List<OrderDetailGiveBean> giveList;

    public String getGiveTime() {
        return giveTime;
    }

    public void setGiveTime(String giveTime) {
        this.giveTime = giveTime;
    }

    public List<OrderDetailGiveBean> getGiveList() {
        return giveList;
    }

    public void setGiveList(List<OrderDetailGiveBean> giveList) {
        this.giveList = giveList;
    }

    public String getFamilySign() {
        return familySign;
    }

    public void setFamilySign(String familySign) {
        this.familySign = familySign;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getConsultGiveType() {
        // Returns "" for null or empty, so callers can compare or concatenate the result without a
        // null check.
        if (TextUtils.isEmpty(consultGiveType)) {
            return "";
        }
        return consultGiveType;
    }

    public void setConsultGiveType(String consultGiveType) {
        this.consultGiveType = consultGiveType;
    }

    public long getConsultGiveValue() {
        return consultGiveValue;
    }

    public void setConsultGiveValue(long consultGiveValue) {
        this.consultGiveValue = consultGiveValue;
    }

    /**
     * Same empty-to-"" rule as getConsultGiveType.
     */
    public String getConsultGiveId() {
        if (TextUtils.isEmpty(consultGiveId)) {
            return "";
        }
        return consultGiveId;
    }

    public void setConsultGiveId(String consultGiveId) {
        this.consultGiveId = consultGiveId;
    }

    public String getIsGive() {
        return isGive;
    }

    public void setIsGive(String isGive) {
        this.isGive = isGive;
    }

    public InquiryOrder getRecord() {
        return record;
    }

    public void setRecord(InquiryOrder record) {
        this.record = record;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public UserIm getImUser() {
        return imUser;
    }

    public void setImUser(UserIm imUser) {
        this.imUser = imUser;
    }

}
