/*
 * Holds the assignment-reminder message as a flat body of title, reason and starDate, read and
 * packed under the same three keys, with its own type code.
 */
package com.taltalio.inquiry.ImMessage.attachment;

import com.alibaba.fastjson.JSONObject;
import com.taltalio.inquiry.ImMessage.CustomAttachment;
import com.taltalio.inquiry.ImMessage.CustomAttachmentType;

/**
 * Custom message 预约责任指派提醒: the reason and the start date.
 */
public class DoctorNoTimeAttachment extends CustomAttachment {

    private String title;
    private String reason;
    /**
     * Kept as the string in the body; no date parsing or format check happens here, and the key is
     * spelled starDate on both read and write.
     */
    private String starDate;

    public DoctorNoTimeAttachment() {
        super(CustomAttachmentType.IM_DOCTOR_NOTIME);
    }

    @Override
    protected void parseData(JSONObject data) {
        title = data.getString("title");
        reason = data.getString("reason");
        // A missing key leaves it null.
        starDate = data.getString("starDate");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("title", title);
        data.put("reason", reason);
        data.put("starDate", starDate);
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

    public String getStarDate() {
        return starDate;
    }

    public void setStarDate(String starDate) {
        this.starDate = starDate;
    }
}
