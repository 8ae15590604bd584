/*
 * Holds one history entry: image URL, creation time, symptom text, hospital name and department
 * name. The getters for the last three turn null, empty text or the literal text "null" into ""
 * and store that back into the field, so the first read changes state. imgUrl and createTime come
 * back unchanged and may be null.
 */
package com.taltalio.inquiry.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class History implements Serializable {

    private String imgUrl;
    private String createTime;
    private String symptomDesc;
    private String hospName;
    private String deptName;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getSymptomDesc() {

        // For example, after setSymptomDesc("null"), getSymptomDesc() returns "" and the field now
        // holds "". "NULL" passes through, because TextUtils.equals is case-sensitive.
        if (TextUtils.isEmpty(symptomDesc) || TextUtils.equals("null", symptomDesc)) {
            symptomDesc = "";
        }
        return symptomDesc;
    }

    public void setSymptomDesc(String symptomDesc) {
        this.symptomDesc = symptomDesc;
    }

    public String getHospName() {
        if (TextUtils.isEmpty(hospName) || TextUtils.equals("null", hospName)) {
            hospName = "";
        }
        return hospName;
    }

    public void setHospName(String hospName) {
        this.hospName = hospName;
    }

    public String getDeptName() {
        if(TextUtils.isEmpty(deptName) || TextUtils.equals("null",deptName)){
            deptName = "";
        }
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }
}
