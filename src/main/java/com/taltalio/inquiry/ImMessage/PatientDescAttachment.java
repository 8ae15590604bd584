/*
 * Holds the patient-description message: parseData copies five flat string fields out of the body
 * and packData writes the same five keys back, so a body that is read and then packed keeps its
 * shape. The envelope type and orderNo come from CustomAttachment, which calls these two methods
 * from fromJson and toJson.
 */
package com.taltalio.inquiry.ImMessage;

import com.alibaba.fastjson.JSONObject;

/**
 * Custom message 病情介绍: the patient (name, sex, age), the description and its pictures as
 * comma-separated addresses.
 */
public class PatientDescAttachment extends CustomAttachment {

    private String name;
    private String sex;
    private String age;
    private String desc;
    /**
     * Stored as one string; neither parseData nor packData splits or joins the comma-separated
     * addresses.
     */
    private String imageUrl;

    public PatientDescAttachment() {
        super(CustomAttachmentType.PATIEND_DESC);
    }

    @Override
    protected void parseData(JSONObject data) {
        // A missing key gives null, and a non-string value such as a numeric age 30 comes back as
        // its text "30".
        name = data.getString("name");
        sex = data.getString("sex");
        age = data.getString("age");
        desc = data.getString("desc");
        imageUrl = data.getString("imageUrl");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("name", name);
        data.put("sex", sex);
        data.put("age", age);
        data.put("desc", desc);
        data.put("imageUrl", imageUrl);
        return data;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
