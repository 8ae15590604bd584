/*
 * Maps the message of type IM_VIDEO_ERROR to and from a flat JSON object with four string keys:
 * title, text, patientName and sex. parseData and packData use the same keys, so packing a parsed
 * message gives back those keys with the same values.
 */
package com.taltalio.inquiry.ImMessage.attachment;

import com.alibaba.fastjson.JSONObject;
import com.taltalio.inquiry.ImMessage.CustomAttachment;
import com.taltalio.inquiry.ImMessage.CustomAttachmentType;

/**
 * Custom message 视频连接失败.
 */
public class VideoErrorAttachment extends CustomAttachment {

    private String title;
    private String text;
    private String patientName;
    /**
     * Held as the string received; no code here maps it to another value.
     */
    private String sex;

    public VideoErrorAttachment() {
        super(CustomAttachmentType.IM_VIDEO_ERROR);
    }

    @Override
    protected void parseData(JSONObject data) {
        // A key missing from data leaves its field null. fastjson's getString returns null for an
        // absent key instead of throwing.
        title = data.getString("title");
        text = data.getString("text");
        patientName = data.getString("patientName");
        sex = data.getString("sex");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("title", title);
        data.put("text", text);
        data.put("patientName", patientName);
        data.put("sex", sex);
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

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
