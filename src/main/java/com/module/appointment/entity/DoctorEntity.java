/*
 * Describes a list of doctors or department clinics, each a Param of plain string fields, given as
 * the type argument of the response base class. The same Param is the type argument of
 * DoctorHomePageEntity and is stored in SourceNumEntity as the chosen doctor. That is why it
 * implements Serializable: serializing a SourceNumEntity writes this object out with it.
 */
package com.module.appointment.entity;

import com.lorvivan.ehui.http.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 医生（号源）列表
 */
public class DoctorEntity extends BaseEntity<List<DoctorEntity.Param>> {

    /**
     * A doctor, or with a type other than "1" a department's general clinic.
     */
    public static class Param implements Serializable {
        /**
         * 医生id（普通门诊时为科室id）
         */
        private String id;
        /**
         * 姓名（普通门诊时为科室名称）
         */
        private String name;
        /**
         * 1 专家（医生），2 普通门诊（科室）
         */
        private String type;
        /**
         * 性别 1 男 2 女
         */
        private String sex;
        /**
         * 职称/门诊类别
         */
        private String expert;
        /**
         * gradeName is held apart from expert, and nothing here fills one from the other.
         */
        private String gradeName;
        /**
         * 擅长
         */
        private String skill;
        /**
         * 简介
         */
        private String description;
        /**
         * 挂号总费用
         */
        private String totalFee;
        /**
         * Like every field here, these are strings that stay null until set. totalFee is text as
         * well, so it must be parsed before any sum or comparison.
         */
        private String hospName;
        private String departId;
        private String departName;

        /**
         * When type is not "1" this is a department id, so code that needs a doctor id must test
         * type first by string comparison, e.g. "1".equals(getType()).
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getExpert() {
            return expert;
        }

        public void setExpert(String expert) {
            this.expert = expert;
        }

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public String getSkill() {
            return skill;
        }

        public void setSkill(String skill) {
            this.skill = skill;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getTotalFee() {
            return totalFee;
        }

        public void setTotalFee(String totalFee) {
            this.totalFee = totalFee;
        }

        public String getHospName() {
            return hospName;
        }

        public void setHospName(String hospName) {
            this.hospName = hospName;
        }

        public String getDepartId() {
            return departId;
        }

        public void setDepartId(String departId) {
            this.departId = departId;
        }

        public String getDepartName() {
            return departName;
        }

        public void setDepartName(String departName) {
            this.departName = departName;
        }
    }
}
