/*
 * Holds one group name and the relations listed under it, both settable. The list field is null
 * until set, so check it before iterating.
 */
package com.taltalio.jyt.family.bean;

import com.taltalio.jyt.base.BaseBean;

import java.util.List;

/**
 * 家庭关系表中的一格（如“父母”），一格可含多个具体关系（如父亲、母亲）
 */
public class FamilyRelationDTO extends BaseBean {
    private String relationName;
    private List<FamilyRelation> lstFamilyRelation;

    public String getRelationName() {
        return relationName;
    }

    public void setRelationName(String relationName) {
        this.relationName = relationName;
    }

    public List<FamilyRelation> getLstFamilyRelation() {
        return lstFamilyRelation;
    }

    public void setLstFamilyRelation(List<FamilyRelation> lstFamilyRelation) {
        this.lstFamilyRelation = lstFamilyRelation;
    }
}
