/*
 * Holds the param a page sends to pay for a registration or an appointment. fastjson matches each
 * JSON key to a setter by name, so renaming a field or setter leaves that value null without any
 * error. All seventeen values are strings, fee and times included, and none is checked here, so
 * the paying code must handle missing keys. Serializable lets the whole object travel to another
 * screen.
 */
package com.taltalio.jyt.js;

import java.io.Serializable;

/**
 * Param of the page's gotoRegisterPay / gotoAppointmentPay calls: the registration or appointment
 * to be paid. Read from the page's JSON by fastjson, which fills it through the setters.
 */
public class JSAppointmentEntity implements Serializable {
    /**
     * Appointment id.
     */
    private String id;
    private String regId;
    private String merchId;
    private String orderType;
    private String hospName;
    private String departId;
    private String departName;
    private String doctorId;
    private String doctorName;
    /**
     * The fee as text, for example "10.00". Parse it as a decimal before use, and expect null when
     * the page leaves it out.
     */
    private String regFee;
    private String treatTime;
    private String schedId;
    private String schedPeriod;
    private String sourceTime;
    /**
     * Text as well, so ordering needs parsing: as strings, "10" sorts before "9".
     */
    private String sequence;
    private String treatUserId;
    private String phone;

    /**
     * The getters only read fields. fastjson also uses them when the object is written back to
     * JSON.
     */
    public String getId() {
        return id;
    }

    public String getRegId() {
        return regId;
    }

    public String getMerchId() {
        return merchId;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getHospName() {
        return hospName;
    }

    public String getDepartId() {
        return departId;
    }

    public String getDepartName() {
        return departName;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getRegFee() {
        return regFee;
    }

    public String getTreatTime() {
        return treatTime;
    }

    public String getSchedId() {
        return schedId;
    }

    public String getSchedPeriod() {
        return schedPeriod;
    }

    public String getSourceTime() {
        return sourceTime;
    }

    public String getSequence() {
        return sequence;
    }

    public String getTreatUserId() {
        return treatUserId;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Each setter must keep the JavaBean name of its field, or fastjson will not fill that value.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setRegId(String regId) {
        this.regId = regId;
    }

    public void setMerchId(String merchId) {
        this.merchId = merchId;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setHospName(String hospName) {
        this.hospName = hospName;
    }

    public void setDepartId(String departId) {
        this.departId = departId;
    }

    public void setDepartName(String departName) {
        this.departName = departName;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setRegFee(String regFee) {
        this.regFee = regFee;
    }

    public void setTreatTime(String treatTime) {
        this.treatTime = treatTime;
    }

    public void setSchedId(String schedId) {
        this.schedId = schedId;
    }

    public void setSchedPeriod(String schedPeriod) {
        this.schedPeriod = schedPeriod;
    }

    public void setSourceTime(String sourceTime) {
        this.sourceTime = sourceTime;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public void setTreatUserId(String treatUserId) {
        this.treatUserId = treatUserId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
