/*
 * Carries the inputs for a real-name verification step: name, ID number, verify type and function
 * type. It also has optional extras, namely bank card, family id and medical card id, which are
 * set afterwards. It is Serializable so the whole request can be passed on as one object.
 */
package com.taltalio.jyt.home.bean;

import java.io.Serializable;

public class RealNameVerifyInfo implements Serializable{
    private String name;
    /**
     * Kept under the name IDNo, so its accessors are getIDNo and setIDNo.
     */
    private String IDNo;

    /**
     * Stored as given; the constructor does not check its range.
     */
    private int verifyType;

    /**
     * 验证功能：0-电子就诊卡；1-关联就医卡；2-操作密码；3-修改密码; 4-绑定卡; 5-查询就诊卡
     */
    private int funcType;

    private String bankCard;
    private String familyId;
    /**
     * A primitive long, so it reads 0 until setMedicalCardId is called.
     */
    private long medicalCardId;

    /**
     * Sets only the four core values. bankCard and familyId stay null and medicalCardId stays 0
     * until their setters are called.
     */
    public RealNameVerifyInfo(String name, String IDNo,int verifyType,int funcType) {
        this.name = name;
        this.IDNo = IDNo;
        this.verifyType = verifyType;
        this.funcType = funcType;
    }

    public String getBankCard() {
        return bankCard;
    }

    public int getFuncType() {
        return funcType;
    }

    public void setFuncType(int funcType) {
        this.funcType = funcType;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public String getName() {
        return name;
    }

    public String getIDNo() {
        return IDNo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIDNo(String IDNo) {
        this.IDNo = IDNo;
    }

    public void setVerifyType(int verifyType) {
        this.verifyType = verifyType;
    }

    public int getVerifyType() {
        return verifyType;
    }

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public long getMedicalCardId() {
        return medicalCardId;
    }

    public void setMedicalCardId(long medicalCardId) {
        this.medicalCardId = medicalCardId;
    }
}
