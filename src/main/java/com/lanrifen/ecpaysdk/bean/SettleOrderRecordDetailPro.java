/*
 * Holds the record of one settled order as a mutable bean whose amounts, status, timestamps and
 * serial numbers are all strings, plus one nested extData object. Every field has a plain getter
 * and setter that store or return the value as given, with no parsing or checks.
 */
package com.lanrifen.ecpaysdk.bean;

import java.io.Serializable;

public class SettleOrderRecordDetailPro implements Serializable{
    /**
     门诊单编号
     */
    private String payOrdId;

    /**
     总费用
     */
    private String feeSumamt;

    /**
     个人现金支付
     */
    private String ownpayAmt;

    /**
     基金支付
     */
    private String fundPay;

    /**
     个人账户支付
     */
    private String psnAcctPay;

    /**
     订单状态
     */
    private String ordStas;

    private String frendAddr;

    /**
     交易时间
     */
    private String traceTime;

    /**
     医保登记流水号
     */
    private String hiRgstSn;

    /**
     医保平台流水号
     */
    private String hiPlafSn;

    /**
     医保交易日期
     */
    private String hiTrnsDate;

    /**
     医保交易时间
     */
    private String hiTrnsTime;

    /**
     扩展数据
     */
    private SettleOrderRecordDetailExtdata extData;

    /**
     支付通道名称
     */
    private String payChnlName;

    /**
     * Returns the nested object itself, so changes made through it show up in this bean, and it is
     * null until setExtData is called.
     */
    public SettleOrderRecordDetailExtdata getExtData() {
        return extData;
    }

    public void setExtData(SettleOrderRecordDetailExtdata extData) {
        this.extData = extData;
    }

    /**
     * Amounts here are strings, unlike the BigDecimal amounts in SettleOrderDetailPro, so
     * arithmetic needs parsing. For example, feeSumamt "100.00" minus fundPay "60.00" via new
     * BigDecimal(...).subtract(new BigDecimal(...)) gives 40.00. A null or blank value makes the
     * BigDecimal constructor throw.
     */
    public String getFeeSumamt() {
        return feeSumamt;
    }

    public void setFeeSumamt(String feeSumamt) {
        this.feeSumamt = feeSumamt;
    }

    public String getFrendAddr() {
        return frendAddr;
    }

    public void setFrendAddr(String frendAddr) {
        this.frendAddr = frendAddr;
    }

    public String getFundPay() {
        return fundPay;
    }

    public void setFundPay(String fundPay) {
        this.fundPay = fundPay;
    }

    public String getHiPlafSn() {
        return hiPlafSn;
    }

    public void setHiPlafSn(String hiPlafSn) {
        this.hiPlafSn = hiPlafSn;
    }

    public String getHiRgstSn() {
        return hiRgstSn;
    }

    public void setHiRgstSn(String hiRgstSn) {
        this.hiRgstSn = hiRgstSn;
    }

    /**
     * The transaction date and time are two strings kept apart from traceTime, and nothing here
     * keeps the three consistent with each other.
     */
    public String getHiTrnsDate() {
        return hiTrnsDate;
    }

    public void setHiTrnsDate(String hiTrnsDate) {
        this.hiTrnsDate = hiTrnsDate;
    }

    public String getHiTrnsTime() {
        return hiTrnsTime;
    }

    public void setHiTrnsTime(String hiTrnsTime) {
        this.hiTrnsTime = hiTrnsTime;
    }

    /**
     * ordStas is stored as given, and no method here limits it to a fixed set of states or checks
     * the moves between them.
     */
    public String getOrdStas() {
        return ordStas;
    }

    public void setOrdStas(String ordStas) {
        this.ordStas = ordStas;
    }

    public String getOwnpayAmt() {
        return ownpayAmt;
    }

    public void setOwnpayAmt(String ownpayAmt) {
        this.ownpayAmt = ownpayAmt;
    }

    public String getPayChnlName() {
        return payChnlName;
    }

    public void setPayChnlName(String payChnlName) {
        this.payChnlName = payChnlName;
    }

    public String getPayOrdId() {
        return payOrdId;
    }

    public void setPayOrdId(String payOrdId) {
        this.payOrdId = payOrdId;
    }

    public String getPsnAcctPay() {
        return psnAcctPay;
    }

    public void setPsnAcctPay(String psnAcctPay) {
        this.psnAcctPay = psnAcctPay;
    }

    public String getTraceTime() {
        return traceTime;
    }

    public void setTraceTime(String traceTime) {
        this.traceTime = traceTime;
    }
}
