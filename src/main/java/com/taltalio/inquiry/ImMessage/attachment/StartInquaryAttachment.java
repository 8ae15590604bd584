/*
 * Carries a patient's opening inquiry: name, sex, age, a symptom description, lists of labels and
 * image links, and a first-consult flag. parseData turns the two JSON arrays into new string lists
 * through toList and reads the flag with a false default. packData puts the fields, lists
 * included, into a new JSONObject.
 */
package com.taltalio.inquiry.ImMessage.attachment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taltalio.inquiry.ImMessage.CustomAttachment;
import com.taltalio.inquiry.ImMessage.CustomAttachmentType;
import java.util.ArrayList;
import java.util.List;

/**
 * Custom message 病人发起问诊: the patient, the symptom description, pictures and labels.
 */
public class StartInquaryAttachment extends CustomAttachment {

    private String patientName;
    private String sex;
    private String age;
    private String symptomDesc;
    private List<String> labels;
    private List<String> imgurl;
    /**
     * A primitive, so it is never null; an unset or missing flag is false.
     */
    private boolean firstTimeConsult;

    public StartInquaryAttachment() {
        super(CustomAttachmentType.IM_START_INQUARY);
    }

    @Override
    protected void parseData(JSONObject data) {
        patientName = data.getString("patientName");
        sex = data.getString("sex");
        age = data.getString("age");
        symptomDesc = data.getString("symptomDesc");
        // After parseData both lists are non-null and empty when the key is missing, so they can
        // be iterated without a null check. The setters can still store null.
        labels = toList(data.getJSONArray("labels"));
        imgurl = toList(data.getJSONArray("imgurl"));
        // getBooleanValue gives false when the key is absent.
        firstTimeConsult = data.getBooleanValue("firstTimeConsult");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("patientName", patientName);
        data.put("sex", sex);
        data.put("age", age);
        data.put("symptomDesc", symptomDesc);
        // The list object is put in directly, not copied, so later changes made through the getter
        // show up in this JSONObject.
        data.put("labels", labels);
        data.put("imgurl", imgurl);
        data.put("firstTimeConsult", firstTimeConsult);
        return data;
    }

    /**
     * Reads each element with getString, so a number becomes its text form and a null element
     * stays null. A null array yields an empty list, and ["a",7] gives ["a","7"].
     */
    private static List<String> toList(JSONArray array) {
        List<String> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                list.add(array.getString(i));
            }
        }
        return list;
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

    public String getSymptomDesc() {
        return symptomDesc;
    }

    public void setSymptomDesc(String symptomDesc) {
        this.symptomDesc = symptomDesc;
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public List<String> getImgurl() {
        return imgurl;
    }

    public void setImgurl(List<String> imgurl) {
        this.imgurl = imgurl;
    }

    public boolean isFirstTimeConsult() {
        return firstTimeConsult;
    }

    public void setFirstTimeConsult(boolean firstTimeConsult) {
        this.firstTimeConsult = firstTimeConsult;
    }
}
