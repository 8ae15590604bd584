/*
 * Carries one inpatient billing record as plain text: receipt and settlement details, payment
 * mode, card data, a set of totals and a breakdown of the amount into due, paid, waived, self-paid
 * and insured parts. Every money value is a String, so the bean does no parsing, summing, rounding
 * or formatting. The format of each number is whatever the filling source sends. Accessors only
 * pass values through, so a field that was never set reads back as null.
 */
package com.taltalio.jyt.guide.bean;

import com.taltalio.jyt.base.BaseBean;

/**
 * 住院信息实体类
 */
public class InPatientBill extends BaseBean {

    //发票日期
    private String receiptDate;
    //收费员
    private String receiptOperator;
    //科室
    private String departName;
    //收费类别
    private String feeType;
    //消费编号
    private String feeOrderNo;
    //交易时间
    private String  transTime;
    //结算时间
    private String settleTime;
    //支付方式
    private String chargeMode;
    //流水号
    private String transNo;
    //应收金额
    private String chargeAmount;
    //实收金额
    private String transAmount;
    //减免金额
    private String derateAmount;
    //病人自付
    private String selfAmount;
    //记账金额
    private String insuranceAmount;
    //基金统筹支付
    private String insurancePlanAmount;
    //健康通现金支付
    private String jktAmount;
    //银行卡号
    private String bankCardNo;
    //支付卡类型
    private String bankCardType;
    //经办人
    private String operatorName;

    /**
     * This field and the next three amount fields have no description of their own. Like the rest
     * they are kept as text, and nothing here checks them against each other or against
     * actualProsPayTotalMoney.
     */
    private String prosPayTotalMoney;
    private String canUseProsPayTotalMoney;
    private String allowArrearsMoney;
    private String replaceFeeDeductionTotalMoney;
    //实缴预缴款金额
    private String actualProsPayTotalMoney;

    /**
     * Each accessor in this class reads or writes exactly one field. No null checks, defaults,
     * trimming or copying happen, so a value set as an empty string comes back empty and an unset
     * one comes back null.
     */
    public String getReceiptDate() {
        return receiptDate;
    }

    public void setReceiptDate(String receiptDate) {
        this.receiptDate = receiptDate;
    }

    public String getReceiptOperator() {
        return receiptOperator;
    }

    public void setReceiptOperator(String receiptOperator) {
        this.receiptOperator = receiptOperator;
    }

    public String getDepartName() {
        return departName;
    }

    public void setDepartName(String departName) {
        this.departName = departName;
    }

    public String getFeeType() {
        return feeType;
    }

    public void setFeeType(String feeType) {
        this.feeType = feeType;
    }

    public String getFeeOrderNo() {
        return feeOrderNo;
    }

    public void setFeeOrderNo(String feeOrderNo) {
        this.feeOrderNo = feeOrderNo;
    }

    public String getTransTime() {
        return transTime;
    }

    public void setTransTime(String transTime) {
        this.transTime = transTime;
    }

    public String getSettleTime() {
        return settleTime;
    }

    public void setSettleTime(String settleTime) {
        this.settleTime = settleTime;
    }

    public String getChargeMode() {
        return chargeMode;
    }

    public void setChargeMode(String chargeMode) {
        this.chargeMode = chargeMode;
    }

    public String getTransNo() {
        return transNo;
    }

    public void setTransNo(String transNo) {
        this.transNo = transNo;
    }

    /**
     * Amount getters return the stored text unchanged. A caller that compares amounts must parse
     * them first, for example turning "12.50" into a number before comparing chargeAmount with
     * transAmount, and must handle null or empty text before parsing.
     */
    public String getChargeAmount() {
        return chargeAmount;
    }

    public void setChargeAmount(String chargeAmount) {
        this.chargeAmount = chargeAmount;
    }

    public String getTransAmount() {
        return transAmount;
    }

    public void setTransAmount(String transAmount) {
        this.transAmount = transAmount;
    }

    public String getDerateAmount() {
        return derateAmount;
    }

    public void setDerateAmount(String derateAmount) {
        this.derateAmount = derateAmount;
    }

    public String getSelfAmount() {
        return selfAmount;
    }

    public void setSelfAmount(String selfAmount) {
        this.selfAmount = selfAmount;
    }

    public String getInsuranceAmount() {
        return insuranceAmount;
    }

    public void setInsuranceAmount(String insuranceAmount) {
        this.insuranceAmount = insuranceAmount;
    }

    public String getInsurancePlanAmount() {
        return insurancePlanAmount;
    }

    public void setInsurancePlanAmount(String insurancePlanAmount) {
        this.insurancePlanAmount = insurancePlanAmount;
    }

    public String getJktAmount() {
        return jktAmount;
    }

    public void setJktAmount(String jktAmount) {
        this.jktAmount = jktAmount;
    }

    /**
     * The card number is returned exactly as stored; this class does no masking or reformatting of
     * it.
     */
    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public String getBankCardType() {
        return bankCardType;
    }

    public void setBankCardType(String bankCardType) {
        this.bankCardType = bankCardType;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    /**
     * The ...TotalMoney getters and allowArrearsMoney from here down follow the same pass-through
     * rule, so any relation between these totals depends only on whoever sets them.
     */
    public String getProsPayTotalMoney() {
        return prosPayTotalMoney;
    }

    public void setProsPayTotalMoney(String prosPayTotalMoney) {
        this.prosPayTotalMoney = prosPayTotalMoney;
    }

    public String getCanUseProsPayTotalMoney() {
        return canUseProsPayTotalMoney;
    }

    public void setCanUseProsPayTotalMoney(String canUseProsPayTotalMoney) {
        this.canUseProsPayTotalMoney = canUseProsPayTotalMoney;
    }

    public String getAllowArrearsMoney() {
        return allowArrearsMoney;
    }

    public void setAllowArrearsMoney(String allowArrearsMoney) {
        this.allowArrearsMoney = allowArrearsMoney;
    }

    public String getReplaceFeeDeductionTotalMoney() {
        return replaceFeeDeductionTotalMoney;
    }

    public void setReplaceFeeDeductionTotalMoney(String replaceFeeDeductionTotalMoney) {
        this.replaceFeeDeductionTotalMoney = replaceFeeDeductionTotalMoney;
    }

    /**
     * actualProsPayTotalMoney is stored separately from prosPayTotalMoney; neither is computed
     * from the other here.
     */
    public String getActualProsPayTotalMoney() {
        return actualProsPayTotalMoney;
    }

    public void setActualProsPayTotalMoney(String actualProsPayTotalMoney) {
        this.actualProsPayTotalMoney = actualProsPayTotalMoney;
    }
}
