/*
 * A response model whose BaseEntity payload is one DiseaseDetail, a flat set of string fields with
 * getters and setters and no logic. Three fields come in pairs of a short value and a Clob value
 * (concurrSymptom, typicalSymptom, treatMethod), and the rest are single text fields.
 */
package com.taltalio.smartguidance.entity;

import com.lorvivan.ehui.http.base.BaseEntity;

/**
 * 疾病详情业务类
 */

public class DiseaseDetailEntity extends BaseEntity<DiseaseDetailEntity.DiseaseDetail> {

    /**
     * A non-static inner class, so each instance is tied to an enclosing DiseaseDetailEntity;
     * every field is a String, including those that read as counts, rates or yes/no values.
     */
    public class DiseaseDetail {
        // 有无传染
        private String infectivity;
        // 诊治科室
        private String appointDept;
        // 多发人群
        private String happenPeople;
        // 疾病名称
        private String diseaseName;
        // 易患部位
        private String happenPart;
        // 伴发症状
        private String concurrSymptom;
        // 典型症状
        private String typicalSymptom;
        // ID
        private String id;
        // 临床检查
        private String clinicalExamClob;
        // 识别要点
        private String identifyClob;
        // 疾病描述
        private String diseaseDescClob;
        // 护理常识
        private String nursingClob;
        // 发病原因
        private String happenReasonClob;
        // 保健知识
        private String healthCareClob;
        // 伴随症状
        private String concurrSymptomClob;
        // 预防措施
        private String preventionClob;
        // 典型症状说明
        private String typicalSymptomClob;
        // 治疗方法说明
        private String treatMethodClob;
        // 治愈率
        private String cureRate;
        // 治疗方法
        private String treatMethod;

        /**
         * Accessors are ordered alphabetically by field name rather than in declaration order.
         */
        public String getAppointDept() {
            return appointDept;
        }

        public void setAppointDept(String appointDept) {
            this.appointDept = appointDept;
        }

        public String getClinicalExamClob() {
            return clinicalExamClob;
        }

        public void setClinicalExamClob(String clinicalExamClob) {
            this.clinicalExamClob = clinicalExamClob;
        }

        public String getConcurrSymptom() {
            return concurrSymptom;
        }

        public void setConcurrSymptom(String concurrSymptom) {
            this.concurrSymptom = concurrSymptom;
        }

        /**
         * Kept apart from concurrSymptom; setting one does not change the other.
         */
        public String getConcurrSymptomClob() {
            return concurrSymptomClob;
        }

        public void setConcurrSymptomClob(String concurrSymptomClob) {
            this.concurrSymptomClob = concurrSymptomClob;
        }

        /**
         * Returned exactly as stored; no numeric parsing or formatting happens here.
         */
        public String getCureRate() {
            return cureRate;
        }

        public void setCureRate(String cureRate) {
            this.cureRate = cureRate;
        }

        public String getDiseaseDescClob() {
            return diseaseDescClob;
        }

        public void setDiseaseDescClob(String diseaseDescClob) {
            this.diseaseDescClob = diseaseDescClob;
        }

        public String getDiseaseName() {
            return diseaseName;
        }

        public void setDiseaseName(String diseaseName) {
            this.diseaseName = diseaseName;
        }

        public String getHappenPart() {
            return happenPart;
        }

        public void setHappenPart(String happenPart) {
            this.happenPart = happenPart;
        }

        public String getHappenPeople() {
            return happenPeople;
        }

        public void setHappenPeople(String happenPeople) {
            this.happenPeople = happenPeople;
        }

        public String getHappenReasonClob() {
            return happenReasonClob;
        }

        public void setHappenReasonClob(String happenReasonClob) {
            this.happenReasonClob = happenReasonClob;
        }

        public String getHealthCareClob() {
            return healthCareClob;
        }

        public void setHealthCareClob(String healthCareClob) {
            this.healthCareClob = healthCareClob;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIdentifyClob() {
            return identifyClob;
        }

        public void setIdentifyClob(String identifyClob) {
            this.identifyClob = identifyClob;
        }

        /**
         * A String rather than a boolean, so any check on it compares text.
         */
        public String getInfectivity() {
            return infectivity;
        }

        public void setInfectivity(String infectivity) {
            this.infectivity = infectivity;
        }

        public String getNursingClob() {
            return nursingClob;
        }

        public void setNursingClob(String nursingClob) {
            this.nursingClob = nursingClob;
        }

        public String getPreventionClob() {
            return preventionClob;
        }

        public void setPreventionClob(String preventionClob) {
            this.preventionClob = preventionClob;
        }

        /**
         * Independent of treatMethodClob; each getter returns only its own field.
         */
        public String getTreatMethod() {
            return treatMethod;
        }

        public void setTreatMethod(String treatMethod) {
            this.treatMethod = treatMethod;
        }

        public String getTreatMethodClob() {
            return treatMethodClob;
        }

        public void setTreatMethodClob(String treatMethodClob) {
            this.treatMethodClob = treatMethodClob;
        }

        public String getTypicalSymptom() {
            return typicalSymptom;
        }

        public void setTypicalSymptom(String typicalSymptom) {
            this.typicalSymptom = typicalSymptom;
        }

        /**
         * Independent of typicalSymptom; the two are set separately.
         */
        public String getTypicalSymptomClob() {
            return typicalSymptomClob;
        }

        public void setTypicalSymptomClob(String typicalSymptomClob) {
            this.typicalSymptomClob = typicalSymptomClob;
        }
    }
}
