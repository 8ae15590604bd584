/*
 * Serializable family-member record that combines display names, a honorific, a newborn flag, a
 * selection flag and linked Family, MedicalCardDTO and FamilyRelation objects. The two booleans
 * default to false and the object references to null. Only isNewBorn computes anything, deriving a
 * boolean from the string newBornFlag.
 */
package com.taltalio.jyt.home.bean;

import com.taltalio.jyt.family.bean.FamilyRelation;

import java.io.Serializable;

/**
 * <p>描述：家庭成员</p>
 */
public class FamilyVO implements Serializable {
    /**
     * Selection state held on the item itself. The field is named isChecked, while its accessors
     * are isChecked() and setChecked(boolean).
     */
    private boolean isChecked;

    /**
     * Raw flag string. Read it through isNewBorn rather than comparing it by hand.
     */
    private String newBornFlag;
    private String name;
    private String realName;
    private boolean enableSwitch;
    private Family family;
    private MedicalCardDTO medicalCardDTO;
    private FamilyRelation familyRelation;
    private String honorific;
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getNewBornFlag() {
        return newBornFlag;
    }

    public void setNewBornFlag(String newBornFlag) {
        this.newBornFlag = newBornFlag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public boolean isEnableSwitch() {
        return enableSwitch;
    }

    public void setEnableSwitch(boolean enableSwitch) {
        this.enableSwitch = enableSwitch;
    }

    public Family getFamily() {
        return family;
    }

    public void setFamily(Family family) {
        this.family = family;
    }

    public MedicalCardDTO getMedicalCardDTO() {
        return medicalCardDTO;
    }

    public void setMedicalCardDTO(MedicalCardDTO medicalCardDTO) {
        this.medicalCardDTO = medicalCardDTO;
    }

    public FamilyRelation getFamilyRelation() {
        return familyRelation;
    }

    public void setFamilyRelation(FamilyRelation familyRelation) {
        this.familyRelation = familyRelation;
    }

    public String getHonorific() {
        return honorific;
    }

    public void setHonorific(String honorific) {
        this.honorific = honorific;
    }

    /**
     * 是否是新生儿
     * @return true or false
     */
    public boolean isNewBorn(){
        // Only the exact string "1" counts as newborn, so null, "0", " 1" or "true" all give
        // false. Calling equals on the literal keeps an unset flag from throwing
        // NullPointerException.
        return "1".equals(newBornFlag);
    }
}
