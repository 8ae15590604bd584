/*
 * Serializable certification result with a status string, an ehcId and EhcInfo, plus the same
 * medical card, user-card link and UserCert parts as IdCertificationVO, but without the bank card
 * result. Every field starts null, and the getters return them unchanged.
 */
package com.taltalio.jyt.home.bean;

import java.io.Serializable;

public class IdCertificationVONew implements Serializable {
    /**
     * The status is kept as a raw string, and nothing here parses or checks it, so callers compare
     * it themselves.
     */
    private String certifyStatus;

    private String ehcId;
    private EhcInfo ehcInfo;
    private MedicalCardDTO medicalCardDTO;
    private UserCardLinkDTO userCardLinkDTO;
    /**身份证实名认证结果*/
    private UserCert userCert;

    public String getCertifyStatus() {
        return certifyStatus;
    }

    public void setCertifyStatus(String certifyStatus) {
        this.certifyStatus = certifyStatus;
    }

    public String getEhcId() {
        return ehcId;
    }

    public void setEhcId(String ehcId) {
        this.ehcId = ehcId;
    }

    public EhcInfo getEhcInfo() {
        return ehcInfo;
    }

    public void setEhcInfo(EhcInfo ehcInfo) {
        this.ehcInfo = ehcInfo;
    }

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
