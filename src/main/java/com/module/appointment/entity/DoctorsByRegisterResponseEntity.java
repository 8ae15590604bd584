/*
 * Models a department's schedule reply as two independent lists, one for morning sessions and one
 * for afternoon, each entry a DoctorsByRegister. Slot counts and fees arrive as strings and must
 * be parsed before any arithmetic. Alongside the values from the reply, each entry carries display
 * text and first/last markers that start empty and are set after loading.
 */
package com.module.appointment.entity;

import com.lorvivan.ehui.http.base.BaseEntity;

import java.util.List;

/**
 * 挂号：科室一周内上午、下午出诊的医生
 */
public class DoctorsByRegisterResponseEntity extends BaseEntity<DoctorsByRegisterResponseEntity.DoctorsByRegisterEntity> {

    /**
     * Holds the two period lists. Either getter returns null if its list was never set, so check
     * for null before iterating.
     */
    public static class DoctorsByRegisterEntity {
        /**
         * 上午出诊医生
         */
        private List<DoctorsByRegister> doctorResesMorning;
        /**
         * 下午出诊医生
         */
        private List<DoctorsByRegister> doctorResesAfter;

        public List<DoctorsByRegister> getDoctorResesMorning() {
            return doctorResesMorning;
        }

        public void setDoctorResesMorning(List<DoctorsByRegister> doctorResesMorning) {
            this.doctorResesMorning = doctorResesMorning;
        }

        public List<DoctorsByRegister> getDoctorResesAfter() {
            return doctorResesAfter;
        }

        public void setDoctorResesAfter(List<DoctorsByRegister> doctorResesAfter) {
            this.doctorResesAfter = doctorResesAfter;
        }
    }

    /**
     * One doctor in one period. schedPeriodName, treatTime and the first/last flags are filled in
     * locally by the presenter.
     */
    public static class DoctorsByRegister {
        private String id;
        private String name;
        private String departName;
        /**
         * 职称
         */
        private String gradeName;
        private String totalFee;
        /**
         * 剩余号源数
         */
        private String avaiSrcNums;
        /**
         * Total slot count as text, the counterpart of avaiSrcNums. For example, avaiSrcNums "3"
         * with totalSrcNums "20" means 17 of 20 slots are taken, but both must be parsed to int
         * first.
         */
        private String totalSrcNums;
        private String scheduleId;
        /**
         * 时段 S 上午，X 下午
         */
        private String schedulePeriod;
        /**
         * Until set, this and treatTime are null, so a view bound before they are filled has
         * nothing to show.
         */
        private String schedPeriodName;
        private String treatTime;
        /**
         * Both flags default to false, so a list where they were never set marks no entry as first
         * or last. A one-entry list needs both set to true on the same item.
         */
        private boolean firstItem;
        private boolean lastItem;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDepartName() {
            return departName;
        }

        public void setDepartName(String departName) {
            this.departName = departName;
        }

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public String getTotalFee() {
            return totalFee;
        }

        public void setTotalFee(String totalFee) {
            this.totalFee = totalFee;
        }

        public String getAvaiSrcNums() {
            return avaiSrcNums;
        }

        public void setAvaiSrcNums(String avaiSrcNums) {
            this.avaiSrcNums = avaiSrcNums;
        }

        public String getTotalSrcNums() {
            return totalSrcNums;
        }

        public void setTotalSrcNums(String totalSrcNums) {
            this.totalSrcNums = totalSrcNums;
        }

        public String getScheduleId() {
            return scheduleId;
        }

        public void setScheduleId(String scheduleId) {
            this.scheduleId = scheduleId;
        }

        public String getSchedulePeriod() {
            return schedulePeriod;
        }

        public void setSchedulePeriod(String schedulePeriod) {
            this.schedulePeriod = schedulePeriod;
        }

        public String getSchedPeriodName() {
            return schedPeriodName;
        }

        public void setSchedPeriodName(String schedPeriodName) {
            this.schedPeriodName = schedPeriodName;
        }

        public String getTreatTime() {
            return treatTime;
        }

        public void setTreatTime(String treatTime) {
            this.treatTime = treatTime;
        }

        public boolean isFirstItem() {
            return firstItem;
        }

        public void setFirstItem(boolean firstItem) {
            this.firstItem = firstItem;
        }

        public boolean isLastItem() {
            return lastItem;
        }

        public void setLastItem(boolean lastItem) {
            this.lastItem = lastItem;
        }
    }
}
