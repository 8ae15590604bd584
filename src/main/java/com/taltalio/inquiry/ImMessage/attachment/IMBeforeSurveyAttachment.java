/*
 * Carries a request to fill in a questionnaire, made of a title, body text, a link and a
 * questionnaire type. All four are flat strings, and packData and parseData map each one to the
 * payload key with its name.
 */
package com.taltalio.inquiry.ImMessage.attachment;

import com.alibaba.fastjson.JSONObject;
import com.taltalio.inquiry.ImMessage.CustomAttachment;
import com.taltalio.inquiry.ImMessage.CustomAttachmentType;

/**
 * Custom message 请患者填写问卷提醒; quesType "3" is not opened by doctors.
 */
public class IMBeforeSurveyAttachment extends CustomAttachment {

    private String title;
    /**
     * Unlike the card classes here that nest a "content" object, this "content" is a plain string
     * at the top level of the payload.
     */
    private String content;
    private String url;
    /**
     * Held as a string and not parsed. A numeric payload value is read in its string form, so 3
     * becomes "3".
     */
    private String quesType;

    public IMBeforeSurveyAttachment() {
        super(CustomAttachmentType.IM_BEFORE_SURVEY);
    }

    @Override
    protected void parseData(JSONObject data) {
        title = data.getString("title");
        content = data.getString("content");
        url = data.getString("url");
        quesType = data.getString("quesType");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("title", title);
        data.put("content", content);
        data.put("url", url);
        data.put("quesType", quesType);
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getQuesType() {
        return quesType;
    }

    public void setQuesType(String quesType) {
        this.quesType = quesType;
    }
}
