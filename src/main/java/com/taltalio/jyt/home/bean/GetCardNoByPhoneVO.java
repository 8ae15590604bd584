/*
 * Serializable holder for a list of MedicalCardDTO cards. The fixed serialVersionUID keeps the
 * serialized form's version id stable across recompiles.
 */
package com.taltalio.jyt.home.bean;

import java.io.Serializable;
import java.util.List;

public class GetCardNoByPhoneVO implements Serializable {
    private static final long serialVersionUID = 6552240046211701777L;

    private List<MedicalCardDTO> lstCard;

    public List<MedicalCardDTO> getLstCard() {
        return lstCard;
    }

    public void setLstCard(List<MedicalCardDTO> lstCard) {
        this.lstCard = lstCard;
    }
}
