/*
 * Holds the admission-suggestion card: title, cardType and url sit at the top of the body, and the
 * four patient and diagnosis fields sit inside its "content" object. parseData accepts either a
 * nested or a flat body through contentOf, but packData always writes the nested form, so a flat
 * body that is read and packed again comes out nested. The envelope type is the shared common-card
 * code, so only body fields such as cardType set this card apart from the other card classes.
 */
package com.taltalio.inquiry.ImMessage.attachment;

import com.alibaba.fastjson.JSONObject;
import com.taltalio.inquiry.ImMessage.CustomAttachment;
import com.taltalio.inquiry.ImMessage.CustomAttachmentType;

/**
 * Custom message Card 1, 建议入院诊疗: the patient and the admission diagnosis.
 */
public class AdmittedHospitalAttachment extends CustomAttachment {

    private String title;
    /**
     * Copied through unchanged; neither method checks it against a card number.
     */
    private String cardType;
    private String url;
    private String patientName;
    private String patientAge;
    private String personSexTxt;
    private String admissionDiag;

    public AdmittedHospitalAttachment() {
        super(CustomAttachmentType.IM_COMMON_CARD_TYPE);
    }

    @Override
    protected void parseData(JSONObject data) {
        // Resolved first so that the patient fields below are read from "content" when it is an
        // object; if "content" is missing or plain text, they fall back to the top level of the
        // body.
        JSONObject content = contentOf(data);
        title = data.getString("title");
        cardType = data.getString("cardType");
        url = data.getString("url");
        patientName = content.getString("patientName");
        patientAge = content.getString("patientAge");
        personSexTxt = content.getString("personSexTxt");
        admissionDiag = content.getString("admissionDiag");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        JSONObject content = new JSONObject();
        data.put("title", title);
        data.put("cardType", cardType);
        data.put("url", url);
        content.put("patientName", patientName);
        content.put("patientAge", patientAge);
        content.put("personSexTxt", personSexTxt);
        content.put("admissionDiag", admissionDiag);
        // Always nested here, even when parseData read the fields flat.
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

    public String getPatientAge() {
        return patientAge;
    }

    public void setPatientAge(String patientAge) {
        this.patientAge = patientAge;
    }

    public String getPersonSexTxt() {
        return personSexTxt;
    }

    public void setPersonSexTxt(String personSexTxt) {
        this.personSexTxt = personSexTxt;
    }

    public String getAdmissionDiag() {
        return admissionDiag;
    }

    public void setAdmissionDiag(String admissionDiag) {
        this.admissionDiag = admissionDiag;
    }
}
