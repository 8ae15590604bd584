/*
 * Read-only holder for one bookable doctor: all six fields are plain strings with getters only.
 * The sex and photo values are kept exactly as received, with no conversion here.
 */
package com.taltalio.jyt.appointment.bean;

import com.taltalio.jyt.base.BaseBean;

/**
 * @Description: 可预约医生（portal.app.getDoctorList 列表中的一项）
 */
public class AppoDoctor extends BaseBean {

    private String id; // 医生id
    private String name; // 医生姓名
    private String sex; // 性别
    private String photo; // 头像路径
    private String expert; // 职称
    private String skill; // 擅长

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getPhoto() {
        return photo;
    }

    public String getExpert() {
        return expert;
    }

    public String getSkill() {
        return skill;
    }
}
