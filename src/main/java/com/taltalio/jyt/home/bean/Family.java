/*
 * Stores a family id and its relation certification level as raw strings. Comparing the level with
 * "03", or ranking levels, is left to callers.
 */
package com.taltalio.jyt.home.bean;

import java.io.Serializable;

/**
 * 登录账号所在家庭
 */
public class Family implements Serializable {
    private String familyId;
    /**
     * 亲情关系认证级别，"03" 为最高级
     */
    private String relationCertLevel;

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public String getRelationCertLevel() {
        return relationCertLevel;
    }

    public void setRelationCertLevel(String relationCertLevel) {
        this.relationCertLevel = relationCertLevel;
    }
}
