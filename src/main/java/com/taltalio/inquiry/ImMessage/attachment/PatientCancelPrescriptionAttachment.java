/*
 * Represents a patient's cancelled prescription request with a title, text, and the patient's
 * name, sex and age. The five strings sit flat in the payload under keys equal to the field names.
 * packData and parseData cover exactly these five, in the same order.
 */
package com.taltalio.inquiry.ImMessage.attachment;

import com.alibaba.fastjson.JSONObject;
import com.taltalio.inquiry.ImMessage.CustomAttachment;
import com.taltalio.inquiry.ImMessage.CustomAttachmentType;

/**
 * Custom message 取消申请处方.
 */
public class PatientCancelPrescriptionAttachment extends CustomAttachment {

    private String title;
    private String text;
    private String patientName;
    private String sex;
    /**
     * age is a string, so a numeric payload value such as 35 is read back as "35", and no range is
     * checked.
     */
    private String age;

    public PatientCancelPrescriptionAttachment() {
        super(CustomAttachmentType.IM_PATIENT_CANCEL_PRESCRIPTION);
    }

    @Override
    protected void parseData(JSONObject data) {
        title = data.getString("title");
        text = data.getString("text");
        patientName = data.getString("patientName");
        sex = data.getString("sex");
        age = data.getString("age");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("title", title);
        data.put("text", text);
        data.put("patientName", patientName);
        data.put("sex", sex);
        data.put("age", age);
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

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }
}
