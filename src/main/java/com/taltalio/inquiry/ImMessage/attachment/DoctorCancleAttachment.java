/*
 * Holds the doctor's cancellation message as a flat body of title and reason, read and packed
 * under the same two keys, with its own type code.
 */
package com.taltalio.inquiry.ImMessage.attachment;

import com.alibaba.fastjson.JSONObject;
import com.taltalio.inquiry.ImMessage.CustomAttachment;
import com.taltalio.inquiry.ImMessage.CustomAttachmentType;

/**
 * Custom message 医生取消问诊 and why.
 */
public class DoctorCancleAttachment extends CustomAttachment {

    private String title;
    private String reason;

    public DoctorCancleAttachment() {
        super(CustomAttachmentType.IM_DOCTOR_CANCLE);
    }

    @Override
    protected void parseData(JSONObject data) {
        title = data.getString("title");
        // The reason is stored as given; a missing key leaves it null, and packData passes that
        // back unchanged.
        reason = data.getString("reason");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("title", title);
        data.put("reason", reason);
        return data;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
