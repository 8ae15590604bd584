/*
 * Models the reply that lists possible diseases: the envelope's payload is a list of Disease, each
 * with a percentage rate and a list of recommended Depart entries. Disease implements
 * MultiItemEntity, so a multi-type list adapter from that library picks each row's layout from
 * getItemType. Its two local fields are never filled from reply data by anything shown here; they
 * keep their defaults until the result page sets them.
 */
package com.taltalio.smartguidance.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lorvivan.ehui.http.base.BaseEntity;

import java.util.List;

/**
 * 可能疾病列表，每个疾病带推荐就诊的科室
 */
public class DiseaseEntity extends BaseEntity<List<DiseaseEntity.Disease>> {

    /**
     * itemType 与 showOtherDiseaseHeader 由结果页在本地设置：1 最可能的疾病，2 其他可能疾病。
     */
    public static class Disease implements MultiItemEntity {
        // 疾病id
        private String id;
        // 疾病名称
        private String diseaseName;
        // 可能性（百分比）
        private int diseaseRate;
        // 推荐科室
        private List<Depart> departList;
        /**
         * Stays 0 until setItemType is called, and getItemType returns it as is, so a row never
         * given a type reports 0, which is neither 1 nor 2.
         */
        private int itemType;
        /**
         * False by default, so no row is flagged until the result page sets one.
         */
        private boolean showOtherDiseaseHeader;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDiseaseName() {
            return diseaseName;
        }

        public void setDiseaseName(String diseaseName) {
            this.diseaseName = diseaseName;
        }

        /**
         * A whole-number percentage, e.g. 85 for 85%; stays 0 when never set.
         */
        public int getDiseaseRate() {
            return diseaseRate;
        }

        public void setDiseaseRate(int diseaseRate) {
            this.diseaseRate = diseaseRate;
        }

        /**
         * Null until set, so check for null before iterating.
         */
        public List<Depart> getDepartList() {
            return departList;
        }

        public void setDepartList(List<Depart> departList) {
            this.departList = departList;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public boolean isShowOtherDiseaseHeader() {
            return showOtherDiseaseHeader;
        }

        public void setShowOtherDiseaseHeader(boolean showOtherDiseaseHeader) {
            this.showOtherDiseaseHeader = showOtherDiseaseHeader;
        }
    }

    /**
     * 推荐科室；status 为 "0"（UrlConstant.VALID）时可预约
     */
    public static class Depart {
        // 科室id
        private String id;
        // 医院科室id
        private String hospDeptId;
        // 科室名称
        private String departName;
        /**
         * Held as text, so a bookable department is matched by comparing against the string "0",
         * not a number.
         */
        private String status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getHospDeptId() {
            return hospDeptId;
        }

        public void setHospDeptId(String hospDeptId) {
            this.hospDeptId = hospDeptId;
        }

        public String getDepartName() {
            return departName;
        }

        public void setDepartName(String departName) {
            this.departName = departName;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
