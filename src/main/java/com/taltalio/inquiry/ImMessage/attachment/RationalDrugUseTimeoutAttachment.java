/*
 * Carries a timeout card with a title, card type and text, all flat strings. Unlike the other two
 * classes here that pass IM_COMMON_CARD_TYPE, it has no nested "content" object and no record id,
 * and parseData does not call contentOf.
 */
package com.taltalio.inquiry.ImMessage.attachment;

import com.alibaba.fastjson.JSONObject;
import com.taltalio.inquiry.ImMessage.CustomAttachment;
import com.taltalio.inquiry.ImMessage.CustomAttachmentType;

/**
 * Custom message Card 27, 干预双签超时.
 */
public class RationalDrugUseTimeoutAttachment extends CustomAttachment {

    private String title;
    /**
     * cardType is copied through unchanged; this class neither sets nor checks its value.
     */
    private String cardType;
    private String text;

    public RationalDrugUseTimeoutAttachment() {
        super(CustomAttachmentType.IM_COMMON_CARD_TYPE);
    }

    @Override
    protected void parseData(JSONObject data) {
        title = data.getString("title");
        cardType = data.getString("cardType");
        text = data.getString("text");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("title", title);
        data.put("cardType", cardType);
        data.put("text", text);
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
}
