/*
 * Holds a video-availability notice with a title, text and the patient's name and sex, each a
 * string under its own top-level key. packData writes the four keys into a new JSONObject and
 * parseData reads them back in the same order.
 */
package com.taltalio.inquiry.ImMessage.attachment;

import com.alibaba.fastjson.JSONObject;
import com.taltalio.inquiry.ImMessage.CustomAttachment;
import com.taltalio.inquiry.ImMessage.CustomAttachmentType;

/**
 * Custom message 患者可以视频.
 */
public class PatientCanVideoAttachment extends CustomAttachment {

    private String title;
    private String text;
    private String patientName;
    /**
     * sex is free text: no set of allowed values is checked, and a missing key leaves it null.
     */
    private String sex;

    public PatientCanVideoAttachment() {
        // The constructor fixes the base type, so callers set only the payload fields.
        super(CustomAttachmentType.IM_PATIENT_CAN_VIDEO);
    }

    @Override
    protected void parseData(JSONObject data) {
        title = data.getString("title");
        text = data.getString("text");
        patientName = data.getString("patientName");
        sex = data.getString("sex");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("title", title);
        data.put("text", text);
        data.put("patientName", patientName);
        data.put("sex", sex);
        return data;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
