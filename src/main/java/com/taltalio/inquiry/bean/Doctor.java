/*
 * Holds one doctor record whose fields overlap, since the same fact can arrive under different
 * names (sex or gender, onlineStatus or status, several hospital ids and names, several cost and
 * title fields). Most getters resolve this by returning the first non-empty field in a fixed order
 * and ending in an empty string, so callers get one value whatever field was filled. Several
 * fields have setters but no getter of their own and are read only through these fallbacks. The
 * class is Serializable, so all fields, including the alternates, travel with the object.
 */
package com.taltalio.inquiry.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 医生实体
 */

public class Doctor implements Serializable {
    private String doctorId;// 医生id
    private String deptId;// 科室id
    private String deptName;// 科室名称
    private String hospitalId;// 医院id
    private String hospitalName;// 医院名称
    private String doctorName;// 医生名称
    private String doctorTitle;// 医生职称
    private String doctorSkill;// 擅长
    private String costsTel;// 电话费用
    private String costsImage;// 图文费用
    private String costsVideo;// 视频费用
    private String statusTel;// 电话状态
    private String statusImage;// 图文状态
    private String statusVideo;// 视频状态
    private String onlineStatus;// 医生在线状态
    private String sortNo;// 排序字段
    /**
     * Last fallback in getStaffId, after staffId and doctorId.
     */
    private String userId;
    private String consultType;//咨询方式
    /**
     * Paired with gender: getSex and getGender each fall back to the other field.
     */
    private String sex;
    private String professionType;
    private String introduce;
    private String gender;
    private String cardId;
    /**
     * Has no getter; reaches callers only through getOnlineStatus, and only when onlineStatus is
     * empty.
     */
    private String status;
    private String idNo;
    private String phospId;
    private String imgUrl;
    private String staffId;
    private String userLoginId;
    private String phospName;
    private String postName;
    private String name;
    /**
     * Has no getter; second choice in getPostName.
     */
    private String levelName;
    /**
     * Has no getter; fallback for getCostsImage when costsImage is empty.
     */
    private String money;
    /**
     * Has no getter, yet getDoctorSkill returns it ahead of doctorSkill.
     */
    private String speciality;
    /**
     * Second choice for getPhospId, after phospId and before hospId.
     */
    private String orgId;
    private String hospName;//医院名称
    private String hospId;//医院ID
    /**
     * Read through getConsultCnt, where it wins over consultCnt.
     */
    private String visitNum;//访问量
    private String consultCnt;//访问量
    private String isFollow; // 判断该医生是否已关注
    private String isLastVisit;//是否最后就诊

    private String appraiseAvg;// 评分
    private String patientSignServiceTimesId;

    public String getUserLoginId() {
        return userLoginId;
    }

    public void setUserLoginId(String userLoginId) {
        this.userLoginId = userLoginId;
    }

    public String getAppraiseAvg() {
        // TextUtils.isEmpty is true for null and "", so a missing or blank score shows as "5"; any
        // other string, even "0", is returned unchanged.
        if(TextUtils.isEmpty(appraiseAvg)) return "5"; // 默认5星
        return appraiseAvg;
    }

    public void setAppraiseAvg(String appraiseAvg) {
        this.appraiseAvg = appraiseAvg;
    }

    public String getPatientSignServiceTimesId() {
        return patientSignServiceTimesId;
    }

    public void setPatientSignServiceTimesId(String patientSignServiceTimesId) {
        this.patientSignServiceTimesId = patientSignServiceTimesId;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setVisitNum(String visitNum) {
        this.visitNum = visitNum;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public void setHospName(String hospName) {
        this.hospName = hospName;
    }

    public void setHospId(String hospId) {
        this.hospId = hospId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getConsultType() {
        return consultType;
    }

    public void setConsultType(String consultType) {
        this.consultType = consultType;
    }

    public String getDoctorTitle() {
        return doctorTitle;
    }

    public void setDoctorTitle(String doctorTitle) {
        this.doctorTitle = doctorTitle;
    }

    public String getSex() {
        // Returns gender as is when sex is empty, so the result can still be null or empty; for
        // example, sex "" with gender null gives null, unlike most fallback getters here, which
        // end in "".
        if (TextUtils.isEmpty(sex)) return gender;
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getStatusImage() {
        return statusImage;
    }

    public void setStatusImage(String statusImage) {
        this.statusImage = statusImage;
    }

    public String getProfessionType() {
        return professionType;
    }

    public void setProfessionType(String professionType) {
        this.professionType = professionType;
    }

    public String getCostsVideo() {
        return costsVideo;
    }

    public void setCostsVideo(String costsVideo) {
        this.costsVideo = costsVideo;
    }

    public String getGender() {
        // Mirror of getSex: an empty gender yields the raw sex value, which may itself be null.
        if (TextUtils.isEmpty(gender)) return sex;
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getOnlineStatus() {
        // For example, onlineStatus null and status "1" returns "1"; when both are empty the
        // result is "", never null.
        if (!TextUtils.isEmpty(this.onlineStatus)) {
            return onlineStatus;
        } else if (!TextUtils.isEmpty(this.status)) {
            return status;
        } else {
            return "";
        }
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setOnlineStatus(String onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getCostsTel() {
        return costsTel;
    }

    public void setCostsTel(String costsTel) {
        this.costsTel = costsTel;
    }

    public String getPhospId() {
        // Tries phospId, then orgId, then hospId; for example, phospId "" with orgId null and
        // hospId "H1" returns "H1".
        if (!TextUtils.isEmpty(phospId)) return phospId;
        if (!TextUtils.isEmpty(orgId)) return orgId;
        else if(!TextUtils.isEmpty(hospId)) return hospId;
        else return "";
    }

    public void setPhospId(String phospId) {
        this.phospId = phospId;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getSortNo() {
        return sortNo;
    }

    public void setSortNo(String sortNo) {
        this.sortNo = sortNo;
    }

    public String getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }

    public String getConsultCnt() {
        // visitNum is checked first, so while it is non-empty the value given to setConsultCnt
        // never shows here.
        if (!TextUtils.isEmpty(visitNum)) return visitNum;
        else if (!TextUtils.isEmpty(consultCnt)) return consultCnt;
        else return "";

    }

    public void setConsultCnt(String consultCnt) {
        this.consultCnt = consultCnt;
    }

    public String getStatusTel() {
        return statusTel;
    }

    public void setStatusTel(String statusTel) {
        this.statusTel = statusTel;
    }

    public String getPhospName() {
        // hospitalName is checked first, so a value set through setPhospName is hidden whenever
        // hospitalName is non-empty; hospName comes last.
        if (!TextUtils.isEmpty(hospitalName)) {
            return hospitalName;
        } else if (!TextUtils.isEmpty(phospName)) {
            return phospName;
        } else if (!TextUtils.isEmpty(hospName)) {
            return hospName;
        } else {
            return "";
        }
    }

    public void setPhospName(String phospName) {
        this.phospName = phospName;
    }

    public String getCostsImage() {
        // Only the image cost has a fallback; getCostsTel and getCostsVideo return their raw
        // fields and may be null.
        if (!TextUtils.isEmpty(costsImage)) return costsImage;
        if (!TextUtils.isEmpty(money)) return money;
        else return "";
    }

    public void setCostsImage(String costsImage) {
        this.costsImage = costsImage;
    }

    public String getStatusVideo() {
        return statusVideo;
    }

    public void setStatusVideo(String statusVideo) {
        this.statusVideo = statusVideo;
    }

    public String getPostName() {
        // Tries postName, then levelName, then doctorTitle, while getDoctorTitle itself returns
        // the raw field without any fallback.
        if (!TextUtils.isEmpty(postName)) {
            return postName;
        } else if (!TextUtils.isEmpty(levelName)) {
            return levelName;
        } else {
            if (!TextUtils.isEmpty(doctorTitle)) {
                return doctorTitle;
            } else {
                return "";
            }
        }
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public String getName() {
        // Prefers name over doctorName, but getDoctorName returns doctorName unchanged, so the two
        // getters can disagree when both fields are set.
        if (!TextUtils.isEmpty(name)) {
            return name;
        } else if (!TextUtils.isEmpty(doctorName)) {
            return doctorName;
        } else return "";
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStaffId() {
        // Tries staffId, then doctorId, then userId; for example, staffId null, doctorId "" and
        // userId "u9" returns "u9".
        if (!TextUtils.isEmpty(staffId)) {
            return staffId;
        } else if (!TextUtils.isEmpty(doctorId)) {
            return doctorId;
        } else if (!TextUtils.isEmpty(userId)) {
            return userId;
        } else return "";
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public String getDoctorSkill() {
        // speciality is preferred, so a value from setDoctorSkill shows only while speciality is
        // empty.
        if (!TextUtils.isEmpty(speciality)) {
            return speciality;
        } else if (!TextUtils.isEmpty(doctorSkill)) {
            return doctorSkill;
        } else {
            return "";
        }
    }

    public void setSpeciality(String speciality) {
        this.speciality = speciality;
    }

    public void setDoctorSkill(String doctorSkill) {
        this.doctorSkill = doctorSkill;
    }

    public String getIsLastVisit() {
        return isLastVisit;
    }

    public void setIsLastVisit(String isLastVisit) {
        this.isLastVisit = isLastVisit;
    }
}
