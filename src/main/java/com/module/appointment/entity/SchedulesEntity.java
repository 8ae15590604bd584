/*
 * Lists the schedule slots of a response. Each Param holds a schedule id, period, fees, total and
 * available source counts, a treatment time and an includeSource flag. BaseEntity is given
 * List<Param>. Param is Serializable, and all its fields are Strings apart from one boolean, so it
 * stays serializable as long as any new field is too. Values pass through unparsed and unchecked.
 */
package com.module.appointment.entity;

import com.lorvivan.ehui.http.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class SchedulesEntity extends BaseEntity<List<SchedulesEntity.Param>> {

    /**
     * Uses the default constructor and declares no serialVersionUID, so adding or removing a field
     * changes its serialized form.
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
        /**
         * 总号源数
         */
        private String totalSrcNums;
        /**
         * 可预约数
         */
        private String avaiSrcNums;
        private String treatTime;
        /**
         * A primitive boolean that reads false when never set, and it is read through
         * isIncludeSource rather than a get-prefixed getter.
         */
        private boolean includeSource;
        /**
         * zzlxmc and pbmc have no description in this class; both are plain text with ordinary
         * accessors.
         */
        private String zzlxmc;
        private String pbmc;


        public String getPbmc() {
            return pbmc;
        }

        public void setPbmc(String pbmc) {
            this.pbmc = pbmc;
        }

        public String getZzlxmc() {
            return zzlxmc;
        }

        public void setZzlxmc(String zzlxmc) {
            this.zzlxmc = zzlxmc;
        }

        public boolean isIncludeSource() {
            return includeSource;
        }

        public void setIncludeSource(boolean includeSource) {
            this.includeSource = includeSource;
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

        public String getSchedPeriodName() {
            return schedPeriodName;
        }

        public void setSchedPeriodName(String schedPeriodName) {
            this.schedPeriodName = schedPeriodName;
        }

        public void setSchedPeriod(String schedPeriod) {
            this.schedPeriod = schedPeriod;
        }

        /**
         * Returns the stored text; it is not derived from regFee and medicalFee here.
         */
        public String getTotalFee() {
            return totalFee;
        }

        public void setTotalFee(String totalFee) {
            this.totalFee = totalFee;
        }

        public String getMedicalFee() {
            return medicalFee;
        }

        public void setMedicalFee(String medicalFee) {
            this.medicalFee = medicalFee;
        }

        public String getRegFee() {
            return regFee;
        }

        public void setRegFee(String regFee) {
            this.regFee = regFee;
        }

        /**
         * totalSrcNums and avaiSrcNums are independent Strings; nothing here keeps the available
         * count at or below the total, so callers parse and compare them.
         */
        public String getTotalSrcNums() {
            return totalSrcNums;
        }

        public void setTotalSrcNums(String totalSrcNums) {
            this.totalSrcNums = totalSrcNums;
        }

        public String getAvaiSrcNums() {
            return avaiSrcNums;
        }

        public void setAvaiSrcNums(String avaiSrcNums) {
            this.avaiSrcNums = avaiSrcNums;
        }

        public String getTreatTime() {
            return treatTime;
        }

        public void setTreatTime(String treatTime) {
            this.treatTime = treatTime;
        }
    }
}
