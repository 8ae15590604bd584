/*
 * Describes a health-plan task that pushes an article, with a card title, the article's title, a
 * push time, the signing team and a link. All five are plain strings at the top level of the
 * payload. packData writes each one under its field name and parseData reads the same names back.
 */
package com.taltalio.inquiry.ImMessage.attachment;

import com.alibaba.fastjson.JSONObject;
import com.taltalio.inquiry.ImMessage.CustomAttachment;
import com.taltalio.inquiry.ImMessage.CustomAttachmentType;

/**
 * Custom message 健康计划任务 (健康宣教 article).
 */
public class HealthMissionsAttachment extends CustomAttachment {

    private String title;
    private String articleTitle;
    /**
     * The push time is kept as whatever string the payload holds. No date parsing or format check
     * is done, so any format passes through unchanged.
     */
    private String pushTime;
    private String signTeam;
    private String url;

    public HealthMissionsAttachment() {
        super(CustomAttachmentType.IM_HEALTH_MISSIONS);
    }

    @Override
    protected void parseData(JSONObject data) {
        title = data.getString("title");
        articleTitle = data.getString("articleTitle");
        pushTime = data.getString("pushTime");
        signTeam = data.getString("signTeam");
        // url is stored as given, with no validation.
        url = data.getString("url");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("title", title);
        data.put("articleTitle", articleTitle);
        data.put("pushTime", pushTime);
        data.put("signTeam", signTeam);
        data.put("url", url);
        return data;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public String getPushTime() {
        return pushTime;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public String getSignTeam() {
        return signTeam;
    }

    public void setSignTeam(String signTeam) {
        this.signTeam = signTeam;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
