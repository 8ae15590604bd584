/*
 * Pairs a claimed health card with its linked medical card. The inner field spells out
 * home.bean.EhcInfo in full because this class has the same simple name, so the two types can't be
 * imported together.
 */
package com.taltalio.jyt.mine.bean;

import com.taltalio.jyt.base.BaseBean;
import com.taltalio.jyt.home.bean.MedicalCardDTO;

/**
 * 领取电子健康卡的返回数据：健康卡信息与关联的就诊卡
 */
public class EhcInfo extends BaseBean {
    private com.taltalio.jyt.home.bean.EhcInfo ehcInfo;
    private MedicalCardDTO medicalCardDTO;

    public com.taltalio.jyt.home.bean.EhcInfo getEhcInfo() {
        return ehcInfo;
    }

    public void setEhcInfo(com.taltalio.jyt.home.bean.EhcInfo ehcInfo) {
        this.ehcInfo = ehcInfo;
    }

    public MedicalCardDTO getMedicalCardDTO() {
        return medicalCardDTO;
    }

    public void setMedicalCardDTO(MedicalCardDTO medicalCardDTO) {
        this.medicalCardDTO = medicalCardDTO;
    }
}
