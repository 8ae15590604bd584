/*
 * Carries a prescription card with the patient's name, sex and age, a title, the drug summary in
 * content, the prescription id, a link and a special-disease flag. All eight fields are strings
 * kept flat in the payload under keys equal to their names. packData writes them into a new
 * JSONObject and parseData reads the same keys back, so a packed card parses to the same values.
 */
package com.taltalio.inquiry.ImMessage.attachment;

import com.alibaba.fastjson.JSONObject;
import com.taltalio.inquiry.ImMessage.CustomAttachment;
import com.taltalio.inquiry.ImMessage.CustomAttachmentType;

/**
 * Custom message 开具处方: the patient, the drugs and whether it is a special disease ("1").
 */
public class OpenPrescriptionAttachment extends CustomAttachment {

    private String title;
    private String patientName;
    private String sex;
    private String age;
    private String content;
    /**
     * Held as a string. A numeric id in the payload is read in its string form with all its
     * digits.
     */
    private String prescriptionId;
    private String url;
    /**
     * The flag stays a string and is never turned into a boolean here. Any value other than the
     * one the class comment names, including null for a missing key, is kept as is.
     */
    private String isSpecialDiseases;

    public OpenPrescriptionAttachment() {
        super(CustomAttachmentType.IM_OPEN_PRESCRIPTION);
    }

    @Override
    protected void parseData(JSONObject data) {
        title = data.getString("title");
        patientName = data.getString("patientName");
        sex = data.getString("sex");
        age = data.getString("age");
        content = data.getString("content");
        prescriptionId = data.getString("prescriptionId");
        url = data.getString("url");
        isSpecialDiseases = data.getString("isSpecialDiseases");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("title", title);
        data.put("patientName", patientName);
        data.put("sex", sex);
        data.put("age", age);
        data.put("content", content);
        data.put("prescriptionId", prescriptionId);
        data.put("url", url);
        data.put("isSpecialDiseases", isSpecialDiseases);
        return data;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPrescriptionId() {
        return prescriptionId;
    }

    public void setPrescriptionId(String prescriptionId) {
        this.prescriptionId = prescriptionId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIsSpecialDiseases() {
        return isSpecialDiseases;
    }

    public void setIsSpecialDiseases(String isSpecialDiseases) {
        this.isSpecialDiseases = isSpecialDiseases;
    }
}
