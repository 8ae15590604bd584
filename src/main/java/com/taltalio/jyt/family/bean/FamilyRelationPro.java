/*
 * Wraps the relation list that the portal.family.getListFixedReleation response is converted into.
 * Each element is one grid entry, and an entry can hold zero, one or several relations.
 */
package com.taltalio.jyt.family.bean;

import com.taltalio.jyt.base.BaseBean;

import java.util.List;

public class FamilyRelationPro extends BaseBean {

    private List<FamilyRelationDTO> lstFamilyRelationElement;

    public List<FamilyRelationDTO> getLstFamilyRelationElement() {
        return lstFamilyRelationElement;
    }

    public void setLstFamilyRelationElement(List<FamilyRelationDTO> lstFamilyRelationElement) {
        this.lstFamilyRelationElement = lstFamilyRelationElement;
    }
}
