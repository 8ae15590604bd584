/*
 * Identification result extending BaseBean, holding a hasCard flag and a list of MedicalCardDTO
 * cards. The flag and the list are set independently, so hasCard being true does not by itself
 * mean the list is non-null or non-empty.
 */
package com.taltalio.jyt.home.bean;

import com.taltalio.jyt.base.BaseBean;

import java.util.List;

public class IdentifyResult extends BaseBean {

    private boolean hasCard;
    private List<MedicalCardDTO> lstMedicalCard;

    public boolean isHasCard() {
        return hasCard;
    }

    public void setHasCard(boolean hasCard) {
        this.hasCard = hasCard;
    }

    public List<MedicalCardDTO> getLstMedicalCard() {
        return lstMedicalCard;
    }

    public void setLstMedicalCard(List<MedicalCardDTO> lstMedicalCard) {
        this.lstMedicalCard = lstMedicalCard;
    }

}
