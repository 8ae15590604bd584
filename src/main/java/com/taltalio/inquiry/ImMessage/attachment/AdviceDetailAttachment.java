/*
 * Holds the order-detail card for a patient: title, cardType and url at the top of the body, and
 * seven patient and order fields inside "content". parseData reads those seven through contentOf,
 * so a body whose "content" is not an object is read flat; packData always nests them. Each names
 * field is kept as the one string it arrived as, with no splitting into a list.
 */
package com.taltalio.inquiry.ImMessage.attachment;

import com.alibaba.fastjson.JSONObject;
import com.taltalio.inquiry.ImMessage.CustomAttachment;
import com.taltalio.inquiry.ImMessage.CustomAttachmentType;

/**
 * Custom message Card 6, 医嘱详情: the patient and what was ordered.
 */
public class AdviceDetailAttachment extends CustomAttachment {

    private String title;
    /**
     * Read only from the top level of the body, never from "content".
     */
    private String cardType;
    private String url;
    private String patientName;
    private String sex;
    private String age;
    private String diagNames;
    private String drugNames;
    private String inspectionNames;
    private String materialNames;

    public AdviceDetailAttachment() {
        // Shares the common-card type code with the other card classes, so the body's cardType is
        // what separates them.
        super(CustomAttachmentType.IM_COMMON_CARD_TYPE);
    }

    @Override
    protected void parseData(JSONObject data) {
        // For example, {"title":"t","content":{"sex":"F"}} gives sex "F", and
        // {"title":"t","sex":"F"} gives the same result through the flat fallback.
        JSONObject content = contentOf(data);
        title = data.getString("title");
        cardType = data.getString("cardType");
        url = data.getString("url");
        patientName = content.getString("patientName");
        sex = content.getString("sex");
        age = content.getString("age");
        // A missing key leaves the field null rather than empty; the four names fields are read
        // independently, so any of them may be null.
        diagNames = content.getString("diagNames");
        drugNames = content.getString("drugNames");
        inspectionNames = content.getString("inspectionNames");
        materialNames = content.getString("materialNames");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        JSONObject content = new JSONObject();
        data.put("title", title);
        data.put("cardType", cardType);
        data.put("url", url);
        content.put("patientName", patientName);
        content.put("sex", sex);
        content.put("age", age);
        content.put("diagNames", diagNames);
        content.put("drugNames", drugNames);
        content.put("inspectionNames", inspectionNames);
        content.put("materialNames", materialNames);
        // Attached after it is filled, so the nested object holds all seven keys when packed;
        // title, cardType and url never move into it.
        data.put("content", content);
        return data;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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

    public String getDiagNames() {
        return diagNames;
    }

    public void setDiagNames(String diagNames) {
        this.diagNames = diagNames;
    }

    public String getDrugNames() {
        return drugNames;
    }

    public void setDrugNames(String drugNames) {
        this.drugNames = drugNames;
    }

    public String getInspectionNames() {
        return inspectionNames;
    }

    public void setInspectionNames(String inspectionNames) {
        this.inspectionNames = inspectionNames;
    }

    public String getMaterialNames() {
        return materialNames;
    }

    public void setMaterialNames(String materialNames) {
        this.materialNames = materialNames;
    }
}
