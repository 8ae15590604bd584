/*
 * Holds one outpatient billing record as text: receipt and settlement details, transaction type,
 * payment mode, the amount breakdown, card data and a list of per-category fees. It mirrors
 * InPatientBill's amount fields, but names the department field departmentName and adds transType
 * and feeTypeList in place of a single fee type and the ...TotalMoney fields. Every amount,
 * including those in the nested FeeType, is a String, so nothing here parses or sums them.
 */
package com.taltalio.jyt.guide.bean;

import com.taltalio.jyt.base.BaseBean;

import java.util.List;

/**
 * 门诊信息实体类
 */
public class OutPatientBill extends BaseBean{

    //发票日期
    private String receiptDate;
    //收费员
    private String receiptOperator;
    //登记科室
    private String departmentName;
    //消费编号
    private String feeOrderNo;
    //交易类型（如：挂号费）
    private String transType;
    //交易时间
    private String transTime;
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
    //费用类型
    private List<FeeType> feeTypeList;

    /**
     * Each accessor reads or writes one field with no checks, defaults or copying, so unset fields
     * read back as null.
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

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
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
     * Amounts come back as the stored text. To compare chargeAmount with transAmount a caller must
     * parse both, and must handle an empty or null value before parsing.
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

    /**
     * transType is independent of feeTypeList; nothing here derives the record's type from its fee
     * categories.
     */
    public String getTransType() {
        return transType;
    }

    public void setTransType(String transType) {
        this.transType = transType;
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
     * Returns the stored list reference, so edits through it change this bill; it is null when
     * never set. Nothing checks that the feeAmount values add up to chargeAmount or transAmount.
     */
    public List<FeeType> getFeeTypeList() {
        return feeTypeList;
    }

    public void setFeeTypeList(List<FeeType> feeTypeList) {
        this.feeTypeList = feeTypeList;
    }

    /**
     * One fee category of a bill: a name and its amount, both text. An amount such as "12.50" is
     * kept as that exact string, trailing zero included.
     */
    public static class FeeType{
        private String feeTypeName;
        private String feeAmount;

        public String getFeeTypeName() {
            return feeTypeName;
        }

        public void setFeeTypeName(String feeTypeName) {
            this.feeTypeName = feeTypeName;
        }

        public String getFeeAmount() {
            return feeAmount;
        }

        public void setFeeAmount(String feeAmount) {
            this.feeAmount = feeAmount;
        }
    }
}
