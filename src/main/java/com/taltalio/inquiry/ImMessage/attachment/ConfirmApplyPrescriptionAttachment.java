/*
 * Holds the confirm-prescription-application card: title, cardType and url at the top of the body,
 * and the patient's name, sex and age plus drugInfo inside "content". parseData reads the four
 * nested fields through contentOf, so a body without a "content" object is read flat; packData
 * always writes them nested.
 */
package com.taltalio.inquiry.ImMessage.attachment;

import com.alibaba.fastjson.JSONObject;
import com.taltalio.inquiry.ImMessage.CustomAttachment;
import com.taltalio.inquiry.ImMessage.CustomAttachmentType;

/**
 * Custom message Card 2, 确认申请处方: the patient and the drugs.
 */
public class ConfirmApplyPrescriptionAttachment extends CustomAttachment {

    private String title;
    private String cardType;
    private String url;
    private String patientName;
    /**
     * Keyed "patientSex" here, while other cards use "sex" or "personSexTxt"; a body that uses
     * another key leaves this null.
     */
    private String patientSex;
    private String patientAge;
    /**
     * One string as received; packData writes it back without parsing any drug list.
     */
    private String drugInfo;

    public ConfirmApplyPrescriptionAttachment() {
        super(CustomAttachmentType.IM_COMMON_CARD_TYPE);
    }

    @Override
    protected void parseData(JSONObject data) {
        // Resolved before the reads below; with no "content" object, the patient fields come from
        // the same top level as title.
        JSONObject content = contentOf(data);
        title = data.getString("title");
        cardType = data.getString("cardType");
        url = data.getString("url");
        patientName = content.getString("patientName");
        patientSex = content.getString("patientSex");
        patientAge = content.getString("patientAge");
        drugInfo = content.getString("drugInfo");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        JSONObject content = new JSONObject();
        data.put("title", title);
        data.put("cardType", cardType);
        data.put("url", url);
        content.put("patientName", patientName);
        content.put("patientSex", patientSex);
        content.put("patientAge", patientAge);
        content.put("drugInfo", drugInfo);
        // Put in last, after its keys are filled; the top-level keys stay outside it.
        data.put("content", content);
        return data;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getPatientSex() {
        return patientSex;
    }

    public void setPatientSex(String patientSex) {
        this.patientSex = patientSex;
    }

    public String getPatientAge() {
        return patientAge;
    }

    public void setPatientAge(String patientAge) {
        this.patientAge = patientAge;
    }

    public String getDrugInfo() {
        return drugInfo;
    }

    public void setDrugInfo(String drugInfo) {
        this.drugInfo = drugInfo;
    }
}
