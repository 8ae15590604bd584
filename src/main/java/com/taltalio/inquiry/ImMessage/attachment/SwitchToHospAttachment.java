/*
 * Maps a card message of type IM_COMMON_CARD_TYPE to and from JSON. parseData reads title,
 * cardType and url from the top level of data, and the two per-side texts from the object that
 * contentOf returns. packData writes the three top-level keys and nests the two texts under
 * "content". The getters and setters hold the values between parsing and packing.
 */
package com.taltalio.inquiry.ImMessage.attachment;

import com.alibaba.fastjson.JSONObject;
import com.taltalio.inquiry.ImMessage.CustomAttachment;
import com.taltalio.inquiry.ImMessage.CustomAttachmentType;

/**
 * Custom message Cards 13-16, 转院: the text each side is shown.
 */
public class SwitchToHospAttachment extends CustomAttachment {

    private String title;
    private String cardType;
    private String url;
    private String doctorShowMsg;
    private String patientShowMsg;

    public SwitchToHospAttachment() {
        super(CustomAttachmentType.IM_COMMON_CARD_TYPE);
    }

    @Override
    protected void parseData(JSONObject data) {
        // contentOf belongs to the base class. Only doctorShowMsg and patientShowMsg come from the
        // object it returns; the other three fields are read straight from data.
        JSONObject content = contentOf(data);
        title = data.getString("title");
        cardType = data.getString("cardType");
        url = data.getString("url");
        doctorShowMsg = content.getString("doctorShowMsg");
        patientShowMsg = content.getString("patientShowMsg");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        JSONObject content = new JSONObject();
        data.put("title", title);
        data.put("cardType", cardType);
        data.put("url", url);
        // The per-side texts are nested under "content" instead of written at the top level, which
        // matches where parseData reads them back.
        content.put("doctorShowMsg", doctorShowMsg);
        content.put("patientShowMsg", patientShowMsg);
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

    public String getDoctorShowMsg() {
        return doctorShowMsg;
    }

    public void setDoctorShowMsg(String doctorShowMsg) {
        this.doctorShowMsg = doctorShowMsg;
    }

    public String getPatientShowMsg() {
        return patientShowMsg;
    }

    public void setPatientShowMsg(String patientShowMsg) {
        this.patientShowMsg = patientShowMsg;
    }
}
