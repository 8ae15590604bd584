/*
 * Groups three results of a card lookup, a medical card, the user-card link and the user
 * certificate, into one bean with plain getters and setters; each stays null until set.
 */
package com.taltalio.jyt.mine.bean;

import com.taltalio.jyt.base.BaseBean;
import com.taltalio.jyt.home.bean.MedicalCardDTO;
import com.taltalio.jyt.home.bean.UserCardLinkDTO;
import com.taltalio.jyt.home.bean.UserCert;

public class FindCardResult extends BaseBean {
    /**
     * The fields are independent; nothing here checks that they refer to the same card or user.
     */
    private MedicalCardDTO medicalCardDTO;
    private UserCardLinkDTO userCardLinkDTO;
    private UserCert userCert;

    public MedicalCardDTO getMedicalCardDTO() {
        return medicalCardDTO;
    }

    public void setMedicalCardDTO(MedicalCardDTO medicalCardDTO) {
        this.medicalCardDTO = medicalCardDTO;
    }

    public UserCardLinkDTO getUserCardLinkDTO() {
        return userCardLinkDTO;
    }

    public void setUserCardLinkDTO(UserCardLinkDTO userCardLinkDTO) {
        this.userCardLinkDTO = userCardLinkDTO;
    }

    public UserCert getUserCert() {
        return userCert;
    }

    public void setUserCert(UserCert userCert) {
        this.userCert = userCert;
    }
}
