/*
 * Holds the reply to a pre-inquiry questionnaire as a title and a content string, both at the top
 * level of the payload under keys equal to the field names. packData and parseData mirror each
 * other.
 */
package com.taltalio.inquiry.ImMessage.attachment;

import com.alibaba.fastjson.JSONObject;
import com.taltalio.inquiry.ImMessage.CustomAttachment;
import com.taltalio.inquiry.ImMessage.CustomAttachmentType;

/**
 * Custom message 问诊前问卷的回复.
 */
public class IMBeforeSurveyResultAttachment extends CustomAttachment {

    private String title;
    private String content;

    public IMBeforeSurveyResultAttachment() {
        super(CustomAttachmentType.IM_BEFORE_SURVEY_RESULT);
    }

    @Override
    protected void parseData(JSONObject data) {
        title = data.getString("title");
        // content is read as a string, so if the payload holds an object under this key, the field
        // gets that object's JSON text.
        content = data.getString("content");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("title", title);
        data.put("content", content);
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
}
