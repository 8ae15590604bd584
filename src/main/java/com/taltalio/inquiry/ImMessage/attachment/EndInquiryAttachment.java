/*
 * Carries the end-of-inquiry notice as a flat title and text payload. On each call packData puts
 * the two fields under "title" and "text" in a new JSONObject, and parseData overwrites both
 * fields from those same keys.
 */
package com.taltalio.inquiry.ImMessage.attachment;

import com.alibaba.fastjson.JSONObject;
import com.taltalio.inquiry.ImMessage.CustomAttachment;
import com.taltalio.inquiry.ImMessage.CustomAttachmentType;

/**
 * Custom message 结束问诊 (by the patient, or the doctor side's 303003).
 */
public class EndInquiryAttachment extends CustomAttachment {

    private String title;
    private String text;

    public EndInquiryAttachment() {
        // The base type is fixed here whichever side sends the message, and the payload holds only
        // title and text, with no field naming the sender.
        super(CustomAttachmentType.IM_END_INQUARY);
    }

    @Override
    protected void parseData(JSONObject data) {
        title = data.getString("title");
        text = data.getString("text");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("title", title);
        data.put("text", text);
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
}
