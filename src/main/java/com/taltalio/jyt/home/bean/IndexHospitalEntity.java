/*
 * Wraps the hospital introduction response as a BaseEntity whose payload is a list of Param. Each
 * Param holds its own list of MedicalGuideShowDTOS images, so a carousel reads two list levels,
 * either of which may be null.
 */
package com.taltalio.jyt.home.bean;

import com.lorvivan.ehui.http.base.BaseEntity;

import java.util.List;

/**
 * 医院简介（轮播图）
 */
public class IndexHospitalEntity extends BaseEntity<List<IndexHospitalEntity.Param>> {

    /**
     * 一家医院的展示内容
     */
    public static class Param {
        private List<MedicalGuideShowDTOS> medicalGuideShowDTOS;

        public List<MedicalGuideShowDTOS> getMedicalGuideShowDTOS() {
            return medicalGuideShowDTOS;
        }

        public void setMedicalGuideShowDTOS(List<MedicalGuideShowDTOS> medicalGuideShowDTOS) {
            this.medicalGuideShowDTOS = medicalGuideShowDTOS;
        }
    }

    /**
     * 一张展示图
     */
    public static class MedicalGuideShowDTOS {
        /**
         * Photo reference kept as received. No path or address handling happens here.
         */
        private String medicalShowPhoto;
        /**
         * Caption that belongs with the photo in the same entry.
         */
        private String medicalShowTitle;

        public String getMedicalShowPhoto() {
            return medicalShowPhoto;
        }

        public void setMedicalShowPhoto(String medicalShowPhoto) {
            this.medicalShowPhoto = medicalShowPhoto;
        }

        public String getMedicalShowTitle() {
            return medicalShowTitle;
        }

        public void setMedicalShowTitle(String medicalShowTitle) {
            this.medicalShowTitle = medicalShowTitle;
        }
    }
}
