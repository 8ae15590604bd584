/*
 * Carries one family relation as plain strings. AddMemberMainFragment keeps the chosen one and
 * sends its relationId to the server. CreateFamilyAccountFragment.getInstance takes one as a
 * Serializable Bundle argument, then shows toHonorific and picks an icon from toHonorificCode.
 */
package com.taltalio.jyt.family.bean;

import com.taltalio.jyt.base.BaseBean;

public class FamilyRelation extends BaseBean {

    private String fromHonorific;
    private String fromHonorificCode;
    private String isRecommend;
    /**
     * Sent as the relationId request parameter when a family member is added, both from the
     * health-card flow and from the ID-card flow.
     */
    private String relationId;
    private String relationName;
    private String relationType;
    /**
     * Shown as the relation's label in CreateFamilyAccountFragment.
     */
    private String toHonorific;
    /**
     * Passed to CommonUtil.isFemale to choose between the girl and boy icon.
     */
    private String toHonorificCode;

    public String getFromHonorific() {
        return fromHonorific;
    }

    public void setFromHonorific(String fromHonorific) {
        this.fromHonorific = fromHonorific;
    }

    public String getFromHonorificCode() {
        return fromHonorificCode;
    }

    public void setFromHonorificCode(String fromHonorificCode) {
        this.fromHonorificCode = fromHonorificCode;
    }

    public String getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public String getRelationName() {
        return relationName;
    }

    public void setRelationName(String relationName) {
        this.relationName = relationName;
    }

    public String getRelationType() {
        return relationType;
    }

    public void setRelationType(String relationType) {
        this.relationType = relationType;
    }

    public String getToHonorific() {
        return toHonorific;
    }

    public void setToHonorific(String toHonorific) {
        this.toHonorific = toHonorific;
    }

    public String getToHonorificCode() {
        return toHonorificCode;
    }

    public void setToHonorificCode(String toHonorificCode) {
        this.toHonorificCode = toHonorificCode;
    }
}
