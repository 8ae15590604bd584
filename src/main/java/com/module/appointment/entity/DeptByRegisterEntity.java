/*
 * Describes a list of schedule slots, each Param giving the slot's schedule id, period, fee
 * breakdown and appointment counts. BaseEntity is given List<Param>, so one response carries any
 * number of slots. Param implements Serializable, so every field it adds must also be
 * serializable; all current fields are Strings. No value is parsed or checked here, so the fees
 * and counts reach callers as text.
 */
package com.module.appointment.entity;

import com.lorvivan.ehui.http.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class DeptByRegisterEntity extends BaseEntity<List<DeptByRegisterEntity.Param>> {
    /**
     * Uses the default constructor and declares no serialVersionUID, so the serialized form
     * follows the class shape and changes when fields are added or removed.
     */
    public static class Param implements Serializable {
        /**
         * 排班ID
         */
        private String schedId;
        /**
         * 时段
         */
        private String schedPeriod;
        /**
         * 时段名称
         */
        private String schedPeriodName;
        /**
         * 挂号费
         */
        private String regFee;
        /**
         * 诊疗费
         */
        private String medicalFee;
        /**
         * 总费用
         */
        private String totalFee;


        private String pbmc;
        private String treatTime;
        /**
         * 可预约数
         */
        private String avaiSrcNums;
        /**
         * 已预约数
         */
        private String usedSrcNums;
        /**
         * 未预约数
         */
        private String unUsedSrcNums;

        public String getTreatTime() {
            return treatTime;
        }

        public void setTreatTime(String treatTime) {
            this.treatTime = treatTime;
        }

        /**
         * Returns the raw text. The three count fields are independent Strings and nothing here
         * keeps them consistent with each other, so callers must parse and check them.
         */
        public String getAvaiSrcNums() {
            return avaiSrcNums;
        }

        public void setAvaiSrcNums(String avaiSrcNums) {
            this.avaiSrcNums = avaiSrcNums;
        }

        public String getUsedSrcNums() {
            return usedSrcNums;
        }

        public void setUsedSrcNums(String usedSrcNums) {
            this.usedSrcNums = usedSrcNums;
        }

        public String getUnUsedSrcNums() {
            return unUsedSrcNums;
        }

        public void setUnUsedSrcNums(String unUsedSrcNums) {
            this.unUsedSrcNums = unUsedSrcNums;
        }

        public String getSchedId() {
            return schedId;
        }

        public void setSchedId(String schedId) {
            this.schedId = schedId;
        }

        public String getSchedPeriod() {
            return schedPeriod;
        }

        public void setSchedPeriod(String schedPeriod) {
            this.schedPeriod = schedPeriod;
        }

        public String getSchedPeriodName() {
            return schedPeriodName;
        }

        public void setSchedPeriodName(String schedPeriodName) {
            this.schedPeriodName = schedPeriodName;
        }

        public String getRegFee() {
            return regFee;
        }

        public void setRegFee(String regFee) {
            this.regFee = regFee;
        }

        public String getMedicalFee() {
            return medicalFee;
        }

        public void setMedicalFee(String medicalFee) {
            this.medicalFee = medicalFee;
        }

        /**
         * Returns the stored text unchanged; it is not computed from regFee and medicalFee, so it
         * can differ from their sum.
         */
        public String getTotalFee() {
            return totalFee;
        }

        public void setTotalFee(String totalFee) {
            this.totalFee = totalFee;
        }

        public String getPbmc() {
            return pbmc;
        }

        public void setPbmc(String pbmc) {
            this.pbmc = pbmc;
        }
    }
}
