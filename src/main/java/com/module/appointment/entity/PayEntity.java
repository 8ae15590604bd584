/*
 * Carries one payment summary for a registration. It holds the registration ids and voucher
 * number, the total, the parts covered by insurance, derate and a personal account, and the amount
 * still owed. BaseEntity is given a single Param rather than a list. Every amount is a String and
 * none is derived from another here, so any arithmetic or consistency check happens in callers
 * after parsing. Unlike the schedule entities, Param is not Serializable.
 */
package com.module.appointment.entity;

import com.lorvivan.ehui.http.base.BaseEntity;

/**
 * 支付信息
 */

public class PayEntity extends BaseEntity<PayEntity.Param> {
    /**
     * A plain holder with the default constructor; each getter returns its field unchanged, and a
     * field that was never set reads null.
     */
    public static class Param {
        /**
         * 挂号id
         */
        private String regId;

        /**
         * Stored separately from regId and voucherNo; this class neither links nor checks the
         * three identifiers against each other.
         */
        private String regNo;
        /**
         * 挂号单号
         */
        private String voucherNo;
        /**
         * 合计金额
         */
        private String totalAmount;
        /**
         * 自费尚需支付
         */
        private String selfAmount;
        /**
         * 减免金额
         */
        private String derateAmount;
        /**
         * 商保合计
         */
        private String insurancePlanAmount;
        /**
         * 医保（本年）合计
         */
        private String insuranceAmount;
        /**
         * 个人账户
         */
        private String hosAccountBalance;
        /**
         * 个人账户支付
         */
        private String hosAccountAmount;
        /**
         * 二次确认金额
         */
        private String payableAmount;
        /**
         * 患者摘要
         */

        private String remark;
        /**
         * 医保支付文本
         */
        private String insuranceParamOut;

        public String getRegId() {
            return regId;
        }

        public void setRegId(String regId) {
            this.regId = regId;
        }

        public String getRegNo() {
            return regNo;
        }

        public void setRegNo(String regNo) {
            this.regNo = regNo;
        }

        public String getVoucherNo() {
            return voucherNo;
        }

        public void setVoucherNo(String voucherNo) {
            this.voucherNo = voucherNo;
        }

        /**
         * Returns the text as stored; it is not recomputed from selfAmount, derateAmount or the
         * insurance parts.
         */
        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getSelfAmount() {
            return selfAmount;
        }

        public void setSelfAmount(String selfAmount) {
            this.selfAmount = selfAmount;
        }

        public String getDerateAmount() {
            return derateAmount;
        }

        public void setDerateAmount(String derateAmount) {
            this.derateAmount = derateAmount;
        }

        public String getInsurancePlanAmount() {
            return insurancePlanAmount;
        }

        public void setInsurancePlanAmount(String insurancePlanAmount) {
            this.insurancePlanAmount = insurancePlanAmount;
        }

        public String getInsuranceAmount() {
            return insuranceAmount;
        }

        public void setInsuranceAmount(String insuranceAmount) {
            this.insuranceAmount = insuranceAmount;
        }

        /**
         * hosAccountBalance and hosAccountAmount are separate fields, and nothing here relates the
         * payment to the balance.
         */
        public String getHosAccountBalance() {
            return hosAccountBalance;
        }

        public void setHosAccountBalance(String hosAccountBalance) {
            this.hosAccountBalance = hosAccountBalance;
        }

        public String getHosAccountAmount() {
            return hosAccountAmount;
        }

        public void setHosAccountAmount(String hosAccountAmount) {
            this.hosAccountAmount = hosAccountAmount;
        }

        /**
         * Stored independently of selfAmount; this class does not compare the two.
         */
        public String getPayableAmount() {
            return payableAmount;
        }

        public void setPayableAmount(String payableAmount) {
            this.payableAmount = payableAmount;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * Returns the stored text untouched; no part of its contents is parsed in this class.
         */
        public String getInsuranceParamOut() {
            return insuranceParamOut;
        }

        public void setInsuranceParamOut(String insuranceParamOut) {
            this.insuranceParamOut = insuranceParamOut;
        }
    }
}
