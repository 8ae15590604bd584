/*
 * Holds a list-shaped response in which each Param entry pairs a person's name and honorific with
 * three nested entities: a family record, a medical card and a family relation. BaseEntity is
 * given List<Param>, so one response carries any number of entries. Every member is a plain field
 * with a getter and setter, and nothing is checked or derived here.
 */
package com.module.appointment.entity;

import com.lorvivan.ehui.http.base.BaseEntity;

import java.util.List;

/**
 * 我的家庭
 */
public class AppointmentFamily extends BaseEntity<List<AppointmentFamily.Param>> {
    public static class Param {
        /**
         * 姓名
         */
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * A primitive boolean, so it reads false whenever it was never set.
         */
        private boolean enableSwitch;
        /**
         * The three nested objects are held by reference and returned as they are, so a caller
         * that changes one through a getter changes this entry.
         */
        private AppointmentFamilyEntity family;
        private AppointmentMedicalCardEntity medicalCardDTO;
        private AppointmentFamilyRelationEntity familyRelation;
        private String honorific;
        public boolean isEnableSwitch() {
            return enableSwitch;
        }

        public void setEnableSwitch(boolean enableSwitch) {
            this.enableSwitch = enableSwitch;
        }

        public AppointmentFamilyEntity getFamily() {
            return family;
        }

        public void setFamily(AppointmentFamilyEntity family) {
            this.family = family;
        }

        public AppointmentMedicalCardEntity getMedicalCardDTO() {
            return medicalCardDTO;
        }

        public void setMedicalCardDTO(AppointmentMedicalCardEntity medicalCardDTO) {
            this.medicalCardDTO = medicalCardDTO;
        }

        public AppointmentFamilyRelationEntity getFamilyRelation() {
            return familyRelation;
        }

        public void setFamilyRelation(AppointmentFamilyRelationEntity familyRelation) {
            this.familyRelation = familyRelation;
        }

        public String getHonorific() {
            return honorific;
        }

        public void setHonorific(String honorific) {
            this.honorific = honorific;
        }
    }
}
