/*
 * Holds one doctor schedule entry, mirroring the upper-case field names noted beside each field,
 * with ids, names, time range, slot counts, fees and place all kept as strings. It also carries
 * client-side state: an optional list of AppoSource slots, an includeSource flag and a selected
 * flag for list display. Equality and hashing use treatTime alone, so list lookups, contains
 * checks and hash sets treat two entries with the same treat time as the same schedule, whatever
 * their doctor or period.
 */
package com.taltalio.jyt.appointment.bean;

import com.taltalio.jyt.base.BaseBean;

import java.util.List;

/**
 * 排班
 */
public class Schedule extends BaseBean {
    private String hospId;              //HOSP_ID	    医院id
    private String hospName;            //HOSP_NAME     医院名称
    private String departId;            //DEPART_ID     科室id
    private String departName;          //DEPART_NAME   科室名称
    private String doctorId;            //DOCTOR_ID     医生id
    private String doctorName;          //DOCTOR_NAME   医生名称
    private String schedId;             //SCHED_ID      医生排班id
    private String sourceId;            //SOURCE_ID     预约号源id
    /**
     * ScheduleAdapter parses this string with TimeUtils.getDate2 for the date and weekday, and it
     * is the only field that equals and hashCode read.
     */
    private String treatTime;           //TREAT_TIME    预约就医时间
    private String schedPeriod;         //SCHED_PERIOD  排班时段
    private String schedStatus;         //SCHED_STATUS  排班状态
    private String srcStartTime;        //SRC_START_TIME	排班开始时间
    private String srcEndTime;          //SRC_END_TIME	排班结束时间
    private String sourceType;          //SOURCE_TYPE	号源类型
    /**
     * Slot counts are strings, so they must be parsed before any comparison or arithmetic.
     */
    private String totalSrcNums;        //TOTAL_SRC_NUMS	总预约量
    private String avaiSrcNums;	    //AVAI_SRC_NUMS	可预约量
    /**
     * Fees are also strings, and this class sets no currency or format rule for them.
     */
    private String totalFee;	        //TOTAL_FEE	    总费用
    private String regFee;	            //REG_FEE	诊金
    private String medicalFee;	    //MEDICAL_FEE	医嘱费
    private String remark;	        //REMARK	备注
    private String treatePlace;	    //TREATE_PLACE	就诊地点
    /**
     * otherSchedId and otherSchedPeriod carry no column note and are only stored and returned
     * here.
     */
    private String otherSchedId;
    private String otherSchedPeriod;
    private boolean includeSource;

    /**
     * skill and gradeName have no upper-case column note beside them, unlike the fields above.
     */
    private String skill;               //擅长
    private String gradeName;           //等级名称

    /**
     * AppoSource slots for this schedule; null until setAppoSources is called.
     */
    private  List<AppoSource> appoSources;

    /**
     * Display-only selection flag written by ScheduleAdapter.changeSelected; it is not part of
     * equals or hashCode, so a selected copy and an unselected copy still compare equal.
     */
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public List<AppoSource> getAppoSources() { return appoSources; }

    public void setAppoSources(List<AppoSource> appoSources) { this.appoSources = appoSources; }

    public boolean isIncludeSource() { return includeSource; }

    public void setIncludeSource(boolean docSource) { this.includeSource = docSource; }

    public String getOtherSchedId() {
        return otherSchedId;
    }

    public void setOtherSchedId(String otherSchedId) {
        this.otherSchedId = otherSchedId;
    }

    public String getOtherSchedPeriod() { return otherSchedPeriod; }

    public void setOtherSchedPeriod(String otherSchedPeriod) {
        this.otherSchedPeriod = otherSchedPeriod;
    }

    public String getHospId() { return hospId; }

    public void setHospId(String hospId) { this.hospId = hospId; }

    public String getHospName() {
        return hospName;
    }

    public void setHospName(String hospName) { this.hospName = hospName; }

    public String getDepartId() {
        return departId;
    }

    public void setDepartId(String departId) {
        this.departId = departId;
    }

    public String getDepartName() {
        return departName;
    }

    public void setDepartName(String departName) { this.departName = departName; }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getSchedId() {
        return schedId;
    }

    public void setSchedId(String schedId) {
        this.schedId = schedId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getTreatTime() { return treatTime; }

    public void setTreatTime(String treatTime) {
        this.treatTime = treatTime;
    }

    public String getSchedPeriod() {
        return schedPeriod;
    }

    public void setSchedPeriod(String schedPeriod) { this.schedPeriod = schedPeriod; }

    public String getSchedStatus() {
        return schedStatus;
    }

    public void setSchedStatus(String schedStatus) {
        this.schedStatus = schedStatus;
    }

    public String getSrcStartTime() {
        return srcStartTime;
    }

    public void setSrcStartTime(String srcStartTime) { this.srcStartTime = srcStartTime; }

    public String getSrcEndTime() {
        return srcEndTime;
    }

    public void setSrcEndTime(String srcEndTime) {
        this.srcEndTime = srcEndTime;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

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

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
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

    public void setMedicalFee(String medicalFee) { this.medicalFee = medicalFee; }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) { this.remark = remark; }

    public String getTreatePlace() {
        return treatePlace;
    }

    public void setTreatePlace(String treatePlace) { this.treatePlace = treatePlace; }

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public String getGradeName() { return gradeName; }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    /**
     * Two schedules are equal when their treat time strings are equal or both null; e.g. two
     * entries at the same treat time but with different doctors are equal, and indexOf returns the
     * first of them.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj != null && obj instanceof Schedule) {
            Schedule o = (Schedule) obj;
            if(o.getTreatTime() != null) {
                return o.getTreatTime().equals(getTreatTime());
            }

            // Reached when the other treat time is null, so equality then needs this one to be
            // null too.
            return getTreatTime() == null;
        }

        return false;
    }

    /**
     * Matches equals: equal treat times give equal hash codes, and a null treat time hashes to 0.
     */
    @Override
    public int hashCode() {
        return treatTime != null ? treatTime.hashCode() : 0;
    }

}
