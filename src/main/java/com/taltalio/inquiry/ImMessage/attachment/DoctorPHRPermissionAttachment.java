/*
 * Holds the health-record authorisation cards: title, cardType and url at the top of the body, and
 * the record id, date and content inside "content". parseData reads the three nested fields
 * through contentOf and falls back to the top level when "content" is not an object; packData
 * always nests them. One class serves all four stages, so nothing but the body's cardType value
 * tells the stages apart.
 */
package com.taltalio.inquiry.ImMessage.attachment;

import com.alibaba.fastjson.JSONObject;
import com.taltalio.inquiry.ImMessage.CustomAttachment;
import com.taltalio.inquiry.ImMessage.CustomAttachmentType;

/**
 * Custom message Cards 7-10, health-record authorisation: 7 asked, 8 granted, 9 refused, 10 closed.
 */
public class DoctorPHRPermissionAttachment extends CustomAttachment {

    private String title;
    private String cardType;
    private String url;
    private String authRecordId;
    /**
     * A string as received; no date parsing happens here.
     */
    private String authDate;
    /**
     * Read from the nested object's "authContent" key, not from the body's own "content", which
     * parseData treats as the container.
     */
    private String authContent;

    public DoctorPHRPermissionAttachment() {
        super(CustomAttachmentType.IM_COMMON_CARD_TYPE);
    }

    @Override
    protected void parseData(JSONObject data) {
        JSONObject content = contentOf(data);
        title = data.getString("title");
        cardType = data.getString("cardType");
        url = data.getString("url");
        authRecordId = content.getString("authRecordId");
        authDate = content.getString("authDate");
        authContent = content.getString("authContent");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        JSONObject content = new JSONObject();
        data.put("title", title);
        data.put("cardType", cardType);
        data.put("url", url);
        content.put("authRecordId", authRecordId);
        content.put("authDate", authDate);
        content.put("authContent", authContent);
        // Nested on write whatever form was read, so a flat body repacks into the nested shape.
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

    public String getAuthRecordId() {
        return authRecordId;
    }

    public void setAuthRecordId(String authRecordId) {
        this.authRecordId = authRecordId;
    }

    public String getAuthDate() {
        return authDate;
    }

    public void setAuthDate(String authDate) {
        this.authDate = authDate;
    }

    public String getAuthContent() {
        return authContent;
    }

    public void setAuthContent(String authContent) {
        this.authContent = authContent;
    }
}
