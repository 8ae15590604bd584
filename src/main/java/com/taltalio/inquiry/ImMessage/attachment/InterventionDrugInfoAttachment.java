/*
 * Carries an intervention card whose title, card type and text sit at the top of the payload, with
 * a record id nested one level down under "content". packData builds that nested object itself.
 * parseData reads the top-level strings straight from the payload and takes infoId from the object
 * contentOf returns for it.
 */
package com.taltalio.inquiry.ImMessage.attachment;

import com.alibaba.fastjson.JSONObject;
import com.taltalio.inquiry.ImMessage.CustomAttachment;
import com.taltalio.inquiry.ImMessage.CustomAttachmentType;

/**
 * Custom message Card 24, 干预友情提醒: the rational-drug-use notice and its record.
 */
public class InterventionDrugInfoAttachment extends CustomAttachment {

    private String title;
    /**
     * The base type constant is shared with DoctorRequestBothSignAttachment and
     * RationalDrugUseTimeoutAttachment. The packed layout also matches
     * DoctorRequestBothSignAttachment key for key.
     */
    private String cardType;
    private String text;
    private String infoId;

    public InterventionDrugInfoAttachment() {
        super(CustomAttachmentType.IM_COMMON_CARD_TYPE);
    }

    @Override
    protected void parseData(JSONObject data) {
        JSONObject content = contentOf(data);
        title = data.getString("title");
        cardType = data.getString("cardType");
        text = data.getString("text");
        infoId = content.getString("infoId");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        JSONObject content = new JSONObject();
        data.put("title", title);
        data.put("cardType", cardType);
        data.put("text", text);
        // infoId goes only into the nested object, never the top level, so a reader looking for it
        // next to title will not find it.
        content.put("infoId", infoId);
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

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }
}
