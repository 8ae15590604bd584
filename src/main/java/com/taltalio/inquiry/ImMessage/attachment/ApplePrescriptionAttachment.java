/*
 * Holds the prescription-application message with a flat body: parseData reads seven string keys
 * from the top level and packData writes the same seven back, so the shape survives a read and
 * repack. Unlike the card classes, it has its own type code and no "content" nesting, and
 * contentOf is not used.
 */
package com.taltalio.inquiry.ImMessage.attachment;

import com.alibaba.fastjson.JSONObject;
import com.taltalio.inquiry.ImMessage.CustomAttachment;
import com.taltalio.inquiry.ImMessage.CustomAttachmentType;

/**
 * Custom message 申请处方 (续方申请): the patient and the reason; pushUrl carries the flowId.
 */
public class ApplePrescriptionAttachment extends CustomAttachment {

    private String title;
    private String patientName;
    private String sex;
    private String age;
    private String reason;
    /**
     * Carried as text; nothing here checks it against pushUrl or parses it.
     */
    private String applyId;
    private String pushUrl;

    public ApplePrescriptionAttachment() {
        // Its own type code, so the envelope type alone identifies this message.
        super(CustomAttachmentType.IM_APPLE_PRESCRIPTION);
    }

    @Override
    protected void parseData(JSONObject data) {
        // A body whose fields sit under "content" would leave every field null here, since only
        // top-level keys are read.
        title = data.getString("title");
        patientName = data.getString("patientName");
        sex = data.getString("sex");
        age = data.getString("age");
        reason = data.getString("reason");
        applyId = data.getString("applyId");
        pushUrl = data.getString("pushUrl");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("title", title);
        data.put("patientName", patientName);
        data.put("sex", sex);
        data.put("age", age);
        data.put("reason", reason);
        data.put("applyId", applyId);
        // pushUrl is written as given; no flowId is added or extracted here.
        data.put("pushUrl", pushUrl);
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

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }
}
