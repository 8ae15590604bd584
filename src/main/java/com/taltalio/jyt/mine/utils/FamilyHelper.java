/*
 * Holds one app-wide list of family members and reads display strings from their medical cards.
 * The list is only what setFamilys last stored, or null before that. Each getter takes a FamilyVO
 * or a MedicalCardDTO and returns an empty string instead of null when the object or field is
 * missing. Card and ehc numbers pass through StringUtil.replaceCardNo first.
 */
package com.taltalio.jyt.mine.utils;

import com.taltalio.jyt.home.bean.FamilyVO;
import com.taltalio.jyt.home.bean.MedicalCardDTO;
import com.taltalio.jyt.net.utils.StringUtil;

import java.util.List;

public class FamilyHelper {

    private List<FamilyVO> familys;

    private FamilyHelper() {
    }

    /**
     * The instance is created once, when this holder class is first initialized by getInstance.
     */
    private static class Singleton {
        static private FamilyHelper instance = new FamilyHelper();
    }

    static public FamilyHelper getInstance() {
        return Singleton.instance;
    }

    /**
     * Returns the stored reference itself, which is null until setFamilys is called.
     */
    public List<FamilyVO> getFamilys() {
        return familys;
    }

    public void setFamilys(List<FamilyVO> familys) {
        this.familys = familys;
    }

    public String getUserName(FamilyVO familyVO) {
        if (familyVO != null) {
            MedicalCardDTO medicalCardDTO = familyVO.getMedicalCardDTO();
            if (medicalCardDTO != null) {
                return medicalCardDTO.getName() != null ? medicalCardDTO.getName() : "";
            }
        }
        return "";
    }

    public String getUserName(MedicalCardDTO medicalCardDTO) {
        if (medicalCardDTO != null) {
            return medicalCardDTO.getName() != null ? medicalCardDTO.getName() : "";
        }
        return "";
    }

    public String getSbCard(FamilyVO familyVO) {
        if (familyVO != null) {
            MedicalCardDTO medicalCardDTO = familyVO.getMedicalCardDTO();
            if (medicalCardDTO != null) {
                return medicalCardDTO.getCardNo() != null ? StringUtil.replaceCardNo(medicalCardDTO.getCardNo()) : "";
            }
        }
        return "";
    }


    public String getSbCard(MedicalCardDTO medicalCardDTO) {
        if (medicalCardDTO != null) {
            return medicalCardDTO.getCardNo() != null ? StringUtil.replaceCardNo(medicalCardDTO.getCardNo()) : "";
        }
        return "";
    }

    /**
     * There is no FamilyVO overload here, so callers pass the card object itself.
     */
    public String getEhcNo(MedicalCardDTO medicalCardDTO) {
        if (medicalCardDTO != null) {
            return medicalCardDTO.getEhcNo() != null ? StringUtil.replaceCardNo(medicalCardDTO.getEhcNo()) : "";
        }
        return "";
    }
}
