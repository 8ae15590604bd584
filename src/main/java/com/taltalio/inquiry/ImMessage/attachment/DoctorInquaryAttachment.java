/*
 * Holds the doctor-starts-consultation message: a flat body of the title and four doctor fields,
 * read by parseData and packed back by packData under the same five keys, with its own type code.
 * No patient data sits in the body; CustomAttachment carries orderNo beside it when orderNo is
 * set.
 */
package com.taltalio.inquiry.ImMessage.attachment;

import com.alibaba.fastjson.JSONObject;
import com.taltalio.inquiry.ImMessage.CustomAttachment;
import com.taltalio.inquiry.ImMessage.CustomAttachmentType;

/**
 * Custom message 医生发起问诊 (接诊): the doctor.
 */
public class DoctorInquaryAttachment extends CustomAttachment {

    private String title;
    private String doctorName;
    /**
     * A separate key from title; the two are never merged, and neither is defaulted from the
     * other.
     */
    private String doctorTitle;
    private String dept;
    private String speciality;

    public DoctorInquaryAttachment() {
        super(CustomAttachmentType.IM_DOCTOR_INQUARY);
    }

    @Override
    protected void parseData(JSONObject data) {
        title = data.getString("title");
        // Each key is read on its own, so a body carrying only some of them leaves the rest null.
        doctorName = data.getString("doctorName");
        doctorTitle = data.getString("doctorTitle");
        dept = data.getString("dept");
        speciality = data.getString("speciality");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("title", title);
        data.put("doctorName", doctorName);
        data.put("doctorTitle", doctorTitle);
        data.put("dept", dept);
        data.put("speciality", speciality);
        return data;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getDept() {
        return dept;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    public String getSpeciality() {
        return speciality;
    }

    public void setSpeciality(String speciality) {
        this.speciality = speciality;
    }
}
