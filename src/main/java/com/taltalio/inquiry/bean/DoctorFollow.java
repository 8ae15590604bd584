/*
 * Stores a followed doctor's record as ten independent strings with matching getters and setters.
 * Nothing links or validates them, so a consumer must cope with any of them being null. Being
 * Serializable with only String fields, the whole object can be written with Java serialization as
 * it is.
 */
package com.taltalio.inquiry.bean;

import java.io.Serializable;

/**
 * A doctor the patient follows.
 */
public class DoctorFollow implements Serializable {

    /**
     * A String, so ids must be compared with equals rather than ==.
     */
    private String doctorId;
    private String doctorName;
    private String doctorTitle;
    private String doctorInfo;
    private String doctorSkill;
    /**
     * deptId and deptName are set separately, and nothing here keeps the two consistent with each
     * other.
     */
    private String deptId;
    private String deptName;
    private String hospitalName;
    /**
     * A String, unlike the int image and background fields of DoctorDetailInquiryTypeBean.
     */
    private String icon;
    /**
     * Holds whatever text was set; no fixed set of values is enforced here.
     */
    private String sex;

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

    public String getDoctorTitle() {
        return doctorTitle;
    }

    public void setDoctorTitle(String doctorTitle) {
        this.doctorTitle = doctorTitle;
    }

    public String getDoctorInfo() {
        return doctorInfo;
    }

    public void setDoctorInfo(String doctorInfo) {
        this.doctorInfo = doctorInfo;
    }

    public String getDoctorSkill() {
        return doctorSkill;
    }

    public void setDoctorSkill(String doctorSkill) {
        this.doctorSkill = doctorSkill;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
