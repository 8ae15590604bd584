/*
 * Holds a video-preparation reminder as four flat strings that map one-to-one onto same-named keys
 * in the JSON payload. packData builds a new JSONObject from the fields and parseData reads the
 * same four keys back, so a packed payload parses to equal values.
 */
package com.taltalio.inquiry.ImMessage.attachment;

import com.alibaba.fastjson.JSONObject;
import com.taltalio.inquiry.ImMessage.CustomAttachment;
import com.taltalio.inquiry.ImMessage.CustomAttachmentType;

/**
 * Custom message 医生提醒准备视频.
 */
public class DoctorStartVideoAttachment extends CustomAttachment {

    private String title;
    private String text;
    private String dept;
    private String doctorTitle;

    public DoctorStartVideoAttachment() {
        super(CustomAttachmentType.IM_DOCTOR_VIDEO_TIP);
    }

    @Override
    protected void parseData(JSONObject data) {
        // fastjson getString gives null for a missing key, so an absent key leaves the field null
        // instead of failing. A non-string value is read in its string form.
        title = data.getString("title");
        text = data.getString("text");
        dept = data.getString("dept");
        doctorTitle = data.getString("doctorTitle");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("title", title);
        data.put("text", text);
        data.put("dept", dept);
        data.put("doctorTitle", doctorTitle);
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

    public String getDept() {
        return dept;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    public String getDoctorTitle() {
        return doctorTitle;
    }

    public void setDoctorTitle(String doctorTitle) {
        this.doctorTitle = doctorTitle;
    }
}
