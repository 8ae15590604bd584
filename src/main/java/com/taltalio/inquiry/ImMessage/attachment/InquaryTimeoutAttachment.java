/*
 * Wraps the notice for an inquiry that has run past its maximum length as a title and text pair.
 * packData puts both into a new flat JSONObject and parseData reads them back from the same keys,
 * leaving null for any key that is not present.
 */
package com.taltalio.inquiry.ImMessage.attachment;

import com.alibaba.fastjson.JSONObject;
import com.taltalio.inquiry.ImMessage.CustomAttachment;
import com.taltalio.inquiry.ImMessage.CustomAttachmentType;

/**
 * Custom message 问诊最大时长超时.
 */
public class InquaryTimeoutAttachment extends CustomAttachment {

    private String title;
    private String text;

    public InquaryTimeoutAttachment() {
        super(CustomAttachmentType.IM_INQUARY_TIMEOUT);
    }

    @Override
    protected void parseData(JSONObject data) {
        // Both fields are reassigned on every parse.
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
