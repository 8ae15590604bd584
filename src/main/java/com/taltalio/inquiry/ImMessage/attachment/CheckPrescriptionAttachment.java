/*
 * Holds the prescription-view message as a flat body of four strings, read and written under the
 * same keys, with its own type code.
 */
package com.taltalio.inquiry.ImMessage.attachment;

import com.alibaba.fastjson.JSONObject;
import com.taltalio.inquiry.ImMessage.CustomAttachment;
import com.taltalio.inquiry.ImMessage.CustomAttachmentType;

/**
 * Custom message 查看处方.
 */
public class CheckPrescriptionAttachment extends CustomAttachment {

    private String title;
    /**
     * A plain string read with getString, unlike the card classes, where "content" is a nested
     * object; an object in the body is kept here only as its JSON text.
     */
    private String content;
    private String prescriptionId;
    private String pushUrl;

    public CheckPrescriptionAttachment() {
        super(CustomAttachmentType.IM_CHECK_PRESCRIPTION);
    }

    @Override
    protected void parseData(JSONObject data) {
        title = data.getString("title");
        // Nothing calls contentOf here, so a "content" object is not searched for the other three
        // fields.
        content = data.getString("content");
        prescriptionId = data.getString("prescriptionId");
        pushUrl = data.getString("pushUrl");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("title", title);
        data.put("content", content);
        data.put("prescriptionId", prescriptionId);
        // Written back as a string, so an object that parseData read returns as text.
        data.put("pushUrl", pushUrl);
        return data;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getPushUrl() {
        return pushUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }
}
