/*
 * Stores one visit record as five strings: an id, the hospital, department and doctor names, and
 * the visit time. Each is set and read through a plain accessor with no checks.
 */
package com.taltalio.inquiry.bean;

import java.io.Serializable;

/**
 * One outpatient visit of the patient outside the online consults.
 */
public class OutRecord implements Serializable {

    /**
     * A String, so records are matched with equals.
     */
    private String id;
    private String hospitalName;
    private String deptName;
    private String doctorName;
    /**
     * Kept as text in no enforced format, so ordering records by time means parsing it first.
     */
    private String visitTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getVisitTime() {
        return visitTime;
    }

    public void setVisitTime(String visitTime) {
        this.visitTime = visitTime;
    }
}
