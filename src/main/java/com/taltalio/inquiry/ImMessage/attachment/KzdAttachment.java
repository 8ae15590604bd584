/*
 * Holds a card with the patient's name, sex and age, a title, content text and a link, each a
 * string under a top-level key of the same name. packData and parseData handle the same six keys
 * in the same order, giving the layout of KjcjyAttachment without inspectionRecordIds.
 */
package com.taltalio.inquiry.ImMessage.attachment;

import com.alibaba.fastjson.JSONObject;
import com.taltalio.inquiry.ImMessage.CustomAttachment;
import com.taltalio.inquiry.ImMessage.CustomAttachmentType;

/**
 * Custom message 开处方订单.
 */
public class KzdAttachment extends CustomAttachment {

    private String title;
    private String patientName;
    private String sex;
    private String age;
    private String content;
    private String url;

    public KzdAttachment() {
        // Because the payload keys are a subset of KjcjyAttachment's, the type constant passed
        // here is what differs between the two.
        super(CustomAttachmentType.IM_DOCTOR_KZD);
    }

    @Override
    protected void parseData(JSONObject data) {
        title = data.getString("title");
        patientName = data.getString("patientName");
        sex = data.getString("sex");
        age = data.getString("age");
        content = data.getString("content");
        // A missing url leaves the field null, and nothing here checks it.
        url = data.getString("url");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("title", title);
        data.put("patientName", patientName);
        data.put("sex", sex);
        data.put("age", age);
        data.put("content", content);
        data.put("url", url);
        return data;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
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
}
