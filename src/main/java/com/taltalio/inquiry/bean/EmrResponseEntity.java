/*
 * Holds a parsed electronic medical record response as one top-level bean with nested beans for
 * the record's base info, the prescription medical record, a list of diagnoses and a list of
 * drugs. Callers read it through getters. Most String getters return "" in place of null, so the
 * values can be shown or concatenated without null checks. The fields themselves stay null,
 * because these getters never write back. The getters for the nested beans, the two lists, the
 * top-level statues, avatarUrl and picPath return the stored value as is, so those can still be
 * null, and int fields read 0 when never set.
 */
package com.taltalio.inquiry.bean;

import java.util.List;

/**
 * Each nested part is held by reference in its own field, and a part that was never set reads back
 * as null rather than as an empty bean or list.
 */
public class EmrResponseEntity {

    /**
     * Returned unchanged by getStatues, so unlike the other top-level Strings it can read back as
     * null.
     */
    private String statues;
    /**
     * Null until set, so a caller chaining getMedicalRecordBaseInfoVO().getName() must check the
     * bean first; only the inner getters guard against null.
     */
    private MedicalRecordBaseInfoVOBean medicalRecordBaseInfoVO;
    private String openingTime;
    private String medicalAdvice;
    private BizPresMedicalRecordVOBean bizPresMedicalRecordVO;
    private String doctorSignature;
    private List<BsDiagnosisInfoVOBean> bsDiagnosisInfoVO;
    private List<BsDrugInfoVOBean> bsDrugInfoVO;

    public String getStatues() {
        return statues;
    }

    public void setStatues(String statues) {
        this.statues = statues;
    }

    public MedicalRecordBaseInfoVOBean getMedicalRecordBaseInfoVO() {
        return medicalRecordBaseInfoVO;
    }

    public void setMedicalRecordBaseInfoVO(MedicalRecordBaseInfoVOBean medicalRecordBaseInfoVO) {
        this.medicalRecordBaseInfoVO = medicalRecordBaseInfoVO;
    }

    /**
     * Maps null to "", but an explicitly set empty string also comes back as "", so callers cannot
     * tell a missing opening time from an empty one.
     */
    public String getOpeningTime() {
        if (null == openingTime) {
            return "";
        }
        return openingTime;
    }

    public void setOpeningTime(String openingTime) {
        this.openingTime = openingTime;
    }

    public String getMedicalAdvice() {
        if (null == medicalAdvice) {
            return "";
        }
        return medicalAdvice;
    }

    public void setMedicalAdvice(String medicalAdvice) {
        this.medicalAdvice = medicalAdvice;
    }

    /**
     * Returns the nested bean by reference, so changes made through its setters are seen by every
     * holder of this response.
     */
    public BizPresMedicalRecordVOBean getBizPresMedicalRecordVO() {
        return bizPresMedicalRecordVO;
    }

    public void setBizPresMedicalRecordVO(BizPresMedicalRecordVOBean bizPresMedicalRecordVO) {
        this.bizPresMedicalRecordVO = bizPresMedicalRecordVO;
    }

    public String getDoctorSignature() {
        if (null == doctorSignature) {
            return "";
        }
        return doctorSignature;
    }

    public void setDoctorSignature(String doctorSignature) {
        this.doctorSignature = doctorSignature;
    }

    /**
     * Returns the stored list itself, or null if it was never set; iterating a null result throws
     * NullPointerException, so callers must handle null separately from an empty list.
     */
    public List<BsDiagnosisInfoVOBean> getBsDiagnosisInfoVO() {
        return bsDiagnosisInfoVO;
    }

    public void setBsDiagnosisInfoVO(List<BsDiagnosisInfoVOBean> bsDiagnosisInfoVO) {
        this.bsDiagnosisInfoVO = bsDiagnosisInfoVO;
    }

    /**
     * Same as the diagnosis list: returns the stored reference, or null when no drugs were set.
     */
    public List<BsDrugInfoVOBean> getBsDrugInfoVO() {
        return bsDrugInfoVO;
    }

    public void setBsDrugInfoVO(List<BsDrugInfoVOBean> bsDrugInfoVO) {
        this.bsDrugInfoVO = bsDrugInfoVO;
    }

    /**
     * Patient and doctor details of the record; every String getter except getAvatarUrl turns null
     * into "", so an unset avatarUrl is the only field here that reads back as null.
     */
    public static class MedicalRecordBaseInfoVOBean {

        private String sex;
        private String avatarUrl;
        private String name;
        /**
         * Kept as a String, so any numeric use needs parsing by the caller; when unset, getAge
         * yields "", which Integer.parseInt rejects with NumberFormatException.
         */
        private String age;
        private String cardNo;
        private String departName;
        private String technical;
        private String hospName;
        private String doctorName;
        private String userLoginId;

        public String getUserLoginId() {
            if (null == userLoginId) {
                return "";
            }
            return userLoginId;
        }

        public void setUserLoginId(String userLoginId) {
            this.userLoginId = userLoginId;
        }

        public String getDoctorName() {
            if (null == doctorName) {
                return "";
            }
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public String getTechnical() {
            if (null == technical) {
                return "";
            }
            return technical;
        }

        public void setTechnical(String technical) {
            this.technical = technical;
        }

        public String getHospName() {
            if (null == hospName) {
                return "";
            }
            return hospName;
        }

        public void setHospName(String hospName) {
            this.hospName = hospName;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getSex() {
            if (null == sex) {
                return "";
            }
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getName() {
            if (null == name) {
                return "";
            }
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCardNo() {
            if (null == cardNo) {
                return "";
            }
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public String getAge() {
            if (null == age) {
                return "";
            }
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getDepartName() {
            if (null == departName) {
                return "";
            }
            return departName;
        }

        public void setDepartName(String departName) {
            this.departName = departName;
        }
    }

    /**
     * Clinical history and examination text of the record; its String getters map null to ""
     * except getPicPath. The int id and bizPresRecordId read 0 when absent, so a real 0 cannot be
     * told apart from a missing value.
     */
    public static class BizPresMedicalRecordVOBean {

        private String pastHistory;
        private String orderId;
        private String createTime;
        private int id;
        private String personalHistory;
        private String currentHistory;
        private String supExamination;
        private String chiefComplaint;
        private String phyExam;
        private String picPath;
        private int bizPresRecordId;

        /**
         * Returned unchanged, so a caller must check for null before using the path.
         */
        public String getPicPath() {
            return picPath;
        }

        public void setPicPath(String picPath) {
            this.picPath = picPath;
        }

        public String getPastHistory() {
            if (null == pastHistory) {
                return "";
            }
            return pastHistory;
        }

        public void setPastHistory(String pastHistory) {
            this.pastHistory = pastHistory;
        }

        public String getOrderId() {
            if (null == orderId) {
                return "";
            }
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        /**
         * Kept as text and never parsed here, so its format is whatever was stored, or "" when
         * unset.
         */
        public String getCreateTime() {
            if (null == createTime) {
                return "";
            }
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getPersonalHistory() {
            if (null == personalHistory) {
                return "";
            }
            return personalHistory;
        }

        public void setPersonalHistory(String personalHistory) {
            this.personalHistory = personalHistory;
        }

        public String getCurrentHistory() {
            if (null == currentHistory) {
                return "";
            }
            return currentHistory;
        }

        public void setCurrentHistory(String currentHistory) {
            this.currentHistory = currentHistory;
        }

        public String getSupExamination() {
            if (null == supExamination) {
                return "";
            }
            return supExamination;
        }

        public void setSupExamination(String supExamination) {
            this.supExamination = supExamination;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPhyExam() {
            if (null == phyExam) {
                return "";
            }
            return phyExam;
        }

        public void setPhyExam(String phyExam) {
            this.phyExam = phyExam;
        }

        public String getChiefComplaint() {
            if (null == chiefComplaint) {
                return "";
            }
            return chiefComplaint;
        }

        public void setChiefComplaint(String chiefComplaint) {
            this.chiefComplaint = chiefComplaint;
        }



        public int getBizPresRecordId() {
            return bizPresRecordId;
        }

        public void setBizPresRecordId(int bizPresRecordId) {
            this.bizPresRecordId = bizPresRecordId;
        }
    }


    /**
     * One diagnosis entry; both getters map null to "", so a missing id reads "" here, while the
     * ids in the other nested beans are ints that read 0.
     */
    public static class BsDiagnosisInfoVOBean {

        private String diagnosisName;
        private String id;

        public String getDiagnosisName() {
            if (null == diagnosisName) {
                return "";
            }
            return diagnosisName;
        }

        public void setDiagnosisName(String diagnosisName) {
            this.diagnosisName = diagnosisName;
        }

        public String getId() {
            if (null == id) {
                return "";
            }
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * One prescribed drug line; every String getter returns "" for null. Coded fields such as
     * zxdw00, sccjmc and bzgg00 are carried through as plain strings with the same null handling.
     */
    public static class BsDrugInfoVOBean {

        /**
         * medDays and drugCnt default to 0, so a 0 here may mean either a given zero or no value
         * at all.
         */
        private int medDays;
        private String medFreq;
        private String attentions;
        private String zxdw00;
        private String updateTime;
        private String bzdw00;
        private String templateId;
        private int drugCnt;
        private String drugUnit;
        /**
         * dose and doseUnit are held apart; since both getters return "" for null, joining them is
         * null-safe, e.g. dose "5" with doseUnit unset gives "5".
         */
        private String dose;
        private String sccjmc;
        private String zjsl00;
        private String createTime;
        private String drugName;
        private String qzbz00;
        private String drugId;
        private String bzgg00;
        private int id;
        private String sccjbm;
        private String medMethod;
        private String doseUnit;
        private String status;

        public int getMedDays() {
            return medDays;
        }

        public void setMedDays(int medDays) {
            this.medDays = medDays;
        }

        public String getMedFreq() {
            if (null == medFreq) {
                return "";
            }
            return medFreq;
        }

        public void setMedFreq(String medFreq) {
            this.medFreq = medFreq;
        }

        public String getAttentions() {
            if (null == attentions) {
                return "";
            }
            return attentions;
        }

        public void setAttentions(String attentions) {
            this.attentions = attentions;
        }

        public String getZxdw00() {
            if (null == zxdw00) {
                return "";
            }
            return zxdw00;
        }

        public void setZxdw00(String zxdw00) {
            this.zxdw00 = zxdw00;
        }

        public String getUpdateTime() {
            if (null == updateTime) {
                return "";
            }
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getBzdw00() {
            if (null == bzdw00) {
                return "";
            }
            return bzdw00;
        }

        public void setBzdw00(String bzdw00) {
            this.bzdw00 = bzdw00;
        }

        public String getTemplateId() {
            if (null == templateId) {
                return "";
            }
            return templateId;
        }

        public void setTemplateId(String templateId) {
            this.templateId = templateId;
        }

        public int getDrugCnt() {
            return drugCnt;
        }

        public void setDrugCnt(int drugCnt) {
            this.drugCnt = drugCnt;
        }

        public String getDrugUnit() {
            if (null == drugUnit) {
                return "";
            }
            return drugUnit;
        }

        public void setDrugUnit(String drugUnit) {
            this.drugUnit = drugUnit;
        }

        public String getDose() {
            if (null == dose) {
                return "";
            }
            return dose;
        }

        public void setDose(String dose) {
            this.dose = dose;
        }

        public String getSccjmc() {
            if (null == sccjmc) {
                return "";
            }
            return sccjmc;
        }

        public void setSccjmc(String sccjmc) {
            this.sccjmc = sccjmc;
        }

        public String getZjsl00() {
            if (null == zjsl00) {
                return "";
            }
            return zjsl00;
        }

        public void setZjsl00(String zjsl00) {
            this.zjsl00 = zjsl00;
        }

        /**
         * Both timestamps in this bean are plain strings returned as stored, or "" when null;
         * nothing here parses or compares them.
         */
        public String getCreateTime() {
            if (null == createTime) {
                return "";
            }
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDrugName() {
            if (null == drugName) {
                return "";
            }
            return drugName;
        }

        public void setDrugName(String drugName) {
            this.drugName = drugName;
        }

        public String getQzbz00() {
            if (null == qzbz00) {
                return "";
            }
            return qzbz00;
        }

        public void setQzbz00(String qzbz00) {
            this.qzbz00 = qzbz00;
        }

        public String getDrugId() {
            if (null == drugId) {
                return "";
            }
            return drugId;
        }

        public void setDrugId(String drugId) {
            this.drugId = drugId;
        }

        public String getBzgg00() {
            if (null == bzgg00) {
                return "";
            }
            return bzgg00;
        }

        public void setBzgg00(String bzgg00) {
            this.bzgg00 = bzgg00;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getSccjbm() {
            if (null == sccjbm) {
                return "";
            }
            return sccjbm;
        }

        public void setSccjbm(String sccjbm) {
            this.sccjbm = sccjbm;
        }

        public String getMedMethod() {
            if (null == medMethod) {
                return "";
            }
            return medMethod;
        }

        public void setMedMethod(String medMethod) {
            this.medMethod = medMethod;
        }

        public String getDoseUnit() {
            if (null == doseUnit) {
                return "";
            }
            return doseUnit;
        }

        public void setDoseUnit(String doseUnit) {
            this.doseUnit = doseUnit;
        }

        /**
         * Separate from the top-level statues field: each is read through its own getter, and only
         * this one maps null to "".
         */
        public String getStatus() {
            if (null == status) {
                return "";
            }
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
