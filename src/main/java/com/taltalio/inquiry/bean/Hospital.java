/*
 * Describes one selectable hospital: its identifiers, names, level, icon, a last-visit flag and an
 * isChoose selection flag. Most getters pass values through. getHospLevel turns null into "", and
 * isLastVisit() turns the string flag into a boolean, while getIsLastVisit keeps the raw string.
 */
package com.taltalio.inquiry.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class Hospital implements Serializable {


    private String phospId;
    //hospital id
    private String hospCode;
    //hospital name
    private String name;
    //hospital short name
    private String aliasName;
    //communication service provider id
    private String platId;

    //hospital level
    private String hospLevel;

    //医院ICON
    private String medicalIcon;
    //是否被选中
    private boolean isChoose;

    //是否是上次就诊的医院 Y-是  N-否
    private String isLastVisit;

    public String getPhospId() {
        return phospId;
    }

    public void setPhospId(String phospId) {
        this.phospId = phospId;
    }

    public String getHospCode() {
        return hospCode;
    }

    public void setHospCode(String hospCode) {
        this.hospCode = hospCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAliasName() {
        return aliasName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public String getPlatId() {
        return platId;
    }

    public void setPlatId(String platId) {
        this.platId = platId;
    }

    public String getHospLevel() {
        // TextUtils.isEmpty is true for both null and "", so null reads back as "" and "" stays
        // "".
        if(TextUtils.isEmpty(hospLevel)){
            return "";
        }
        return hospLevel;
    }

    public void setHospLevel(String hospLevel) {
        this.hospLevel = hospLevel;
    }

    public String getMedicalIcon() {
        return medicalIcon;
    }

    public void setMedicalIcon(String medicalIcon) {
        this.medicalIcon = medicalIcon;
    }

    public String getIsLastVisit() {
        return isLastVisit;
    }

    /**
     * Case-insensitive: "Y" and "y" give true, while "N", null, "" and any other text give false.
     */
    public boolean isLastVisit() {
        if(TextUtils.isEmpty(isLastVisit)){
            return false;
        }
        return "Y".equalsIgnoreCase(isLastVisit);
    }

    public void setIsLastVisit(String isLastVisit) {
        this.isLastVisit = isLastVisit;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }
}
