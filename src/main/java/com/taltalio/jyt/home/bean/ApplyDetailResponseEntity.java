/*
 * Models the renewal prescription application detail. param is one ApplyDetailEntity holding the
 * status, status tip, reason, diagnosis, hospital, remark and a list of PresDetail drugs. Every
 * field is a string with a plain getter and setter and no checks, so callers must compare status
 * codes and parse quantities themselves.
 */
package com.taltalio.jyt.home.bean;

import com.lorvivan.ehui.http.base.BaseEntity;

import java.util.List;

/**
 * 续方申请详情：param 为申请单，applyStatus "0" 审核中、"2" 审核通过、"3" 未通过（remark 为原因）
 */
public class ApplyDetailResponseEntity extends BaseEntity<ApplyDetailResponseEntity.ApplyDetailEntity> {

    /**
     * 申请单
     */
    public static class ApplyDetailEntity {
        /**
         * Compare it as text, for example "2".equals(applyStatus), since the codes are strings and
         * not numbers.
         */
        private String applyStatus;
        private String applyStatusTip;
        private String applyReason;
        private String diagnosisName;
        private String hospName;
        private String remark;
        /**
         * Null until set, so check it before iterating over the drugs.
         */
        private List<PresDetail> presDetail;

        public String getApplyStatus() {
            return applyStatus;
        }

        public void setApplyStatus(String applyStatus) {
            this.applyStatus = applyStatus;
        }

        public String getApplyStatusTip() {
            return applyStatusTip;
        }

        public void setApplyStatusTip(String applyStatusTip) {
            this.applyStatusTip = applyStatusTip;
        }

        public String getApplyReason() {
            return applyReason;
        }

        public void setApplyReason(String applyReason) {
            this.applyReason = applyReason;
        }

        public String getDiagnosisName() {
            return diagnosisName;
        }

        public void setDiagnosisName(String diagnosisName) {
            this.diagnosisName = diagnosisName;
        }

        public String getHospName() {
            return hospName;
        }

        public void setHospName(String hospName) {
            this.hospName = hospName;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public List<PresDetail> getPresDetail() {
            return presDetail;
        }

        public void setPresDetail(List<PresDetail> presDetail) {
            this.presDetail = presDetail;
        }
    }

    /**
     * 申请单中的一种药
     */
    public static class PresDetail {
        private String prescriptionId;
        private String drugId;
        private String drugName;
        private String drugSpec;
        /**
         * The dose per use is split into this number text and doseUnit, so join the two for
         * display. Setting one does not change the other.
         */
        private String doseQuantity;
        private String doseUnit;
        /**
         * Kept as text, so parse it before doing any arithmetic.
         */
        private String totalQuantity;
        private String drugTimes;
        /**
         * freqId and freqName are set separately, so changing the id does not update the name.
         * Keep the pair consistent when editing.
         */
        private String freqId;
        private String freqName;
        /**
         * usageId and usageName are also set separately and must be kept consistent in the same
         * way as the frequency pair.
         */
        private String usageId;
        private String usageName;

        public String getPrescriptionId() {
            return prescriptionId;
        }

        public void setPrescriptionId(String prescriptionId) {
            this.prescriptionId = prescriptionId;
        }

        public String getDrugId() {
            return drugId;
        }

        public void setDrugId(String drugId) {
            this.drugId = drugId;
        }

        public String getDrugName() {
            return drugName;
        }

        public void setDrugName(String drugName) {
            this.drugName = drugName;
        }

        public String getDrugSpec() {
            return drugSpec;
        }

        public void setDrugSpec(String drugSpec) {
            this.drugSpec = drugSpec;
        }

        public String getDoseQuantity() {
            return doseQuantity;
        }

        public void setDoseQuantity(String doseQuantity) {
            this.doseQuantity = doseQuantity;
        }

        public String getDoseUnit() {
            return doseUnit;
        }

        public void setDoseUnit(String doseUnit) {
            this.doseUnit = doseUnit;
        }

        public String getTotalQuantity() {
            return totalQuantity;
        }

        public void setTotalQuantity(String totalQuantity) {
            this.totalQuantity = totalQuantity;
        }

        public String getDrugTimes() {
            return drugTimes;
        }

        public void setDrugTimes(String drugTimes) {
            this.drugTimes = drugTimes;
        }

        public String getFreqId() {
            return freqId;
        }

        public void setFreqId(String freqId) {
            this.freqId = freqId;
        }

        public String getFreqName() {
            return freqName;
        }

        public void setFreqName(String freqName) {
            this.freqName = freqName;
        }

        public String getUsageId() {
            return usageId;
        }

        public void setUsageId(String usageId) {
            this.usageId = usageId;
        }

        public String getUsageName() {
            return usageName;
        }

        public void setUsageName(String usageName) {
            this.usageName = usageName;
        }
    }
}
