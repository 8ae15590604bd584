/*
 * Holds one doctor's profile for the team list: name, sex, avatar path, title, department,
 * specialty and description. All are strings with getters only and no validation.
 */
package com.taltalio.jyt.guide.bean;

import com.taltalio.jyt.base.BaseBean;

/**
 * @Description: 医院专家团队中的一位医生（app.findDoctorApp 列表中的一项）
 */
public class MedicalDoctorDTO extends BaseBean {

    private String doctorName; // 医生姓名
    private String sex; // 性别
    private String imgUrl; // 头像路径
    private String professionalTitle; // 职称
    private String departName; // 所在科室
    private String specialty; // 擅长
    private String doctorDesc; // 医生简介

    public String getDoctorName() {
        return doctorName;
    }

    public String getSex() {
        return sex;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getProfessionalTitle() {
        return professionalTitle;
    }

    public String getDepartName() {
        return departName;
    }

    public String getSpecialty() {
        return specialty;
    }

    public String getDoctorDesc() {
        return doctorDesc;
    }
}
