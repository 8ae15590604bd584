/*
 * Wraps the list of renewable prescriptions as a BaseEntity payload. Each PrescriptionEntity
 * carries hospital, department, doctor and patient text plus a list of VisitDiagnosisInfo. Both
 * classes are Serializable, so a chosen prescription can travel together with its diagnoses.
 * Serializing also requires the runtime list type to be serializable; java.util.ArrayList is.
 */
package com.taltalio.jyt.home.bean;

import com.lorvivan.ehui.http.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 可续方的处方列表
 */
public class PrescriptionResponseEntity extends BaseEntity<List<PrescriptionResponseEntity.PrescriptionEntity>> {

    /**
     * 一张处方（在页面间作为 Serializable 传递）
     */
    public static class PrescriptionEntity implements Serializable {
        /**
         * Prescription id as text, separate from hospId and patientId.
         */
        private String id;
        private String hospId;
        private String hospName;
        private String departName;
        private String doctorName;
        /**
         * Patient id kept as text, separate from patientName. This class does not link the two.
         */
        private String patientId;
        private String patientName;
        private String sex;
        /**
         * Age is a string here, unlike the Integer age in MedicalCardDTO, so any numeric use needs
         * parsing. For example, Integer.parseInt("35") gives 35, while a non-numeric value throws
         * NumberFormatException.
         */
        private String age;
        /**
         * Time stored as text with no format enforced.
         */
        private String recipeTime;
        /**
         * A prescription can carry several diagnoses. The list stays null when none were sent.
         */
        private List<VisitDiagnosisInfo> visitDiagnosisInfoList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getHospId() {
            return hospId;
        }

        public void setHospId(String hospId) {
            this.hospId = hospId;
        }

        public String getHospName() {
            return hospName;
        }

        public void setHospName(String hospName) {
            this.hospName = hospName;
        }

        public String getDepartName() {
            return departName;
        }

        public void setDepartName(String departName) {
            this.departName = departName;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public String getPatientId() {
            return patientId;
        }

        public void setPatientId(String patientId) {
            this.patientId = patientId;
        }

        public String getPatientName() {
            return patientName;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getRecipeTime() {
            return recipeTime;
        }

        public void setRecipeTime(String recipeTime) {
            this.recipeTime = recipeTime;
        }

        public List<VisitDiagnosisInfo> getVisitDiagnosisInfoList() {
            return visitDiagnosisInfoList;
        }

        public void setVisitDiagnosisInfoList(List<VisitDiagnosisInfo> visitDiagnosisInfoList) {
            this.visitDiagnosisInfoList = visitDiagnosisInfoList;
        }
    }

    /**
     * 处方的诊断
     */
    public static class VisitDiagnosisInfo implements Serializable {
        /**
         * Code and name travel together, and neither is checked against any list of diagnoses
         * here.
         */
        private String diagnosisCode;
        private String diagnosisName;

        public String getDiagnosisCode() {
            return diagnosisCode;
        }

        public void setDiagnosisCode(String diagnosisCode) {
            this.diagnosisCode = diagnosisCode;
        }

        public String getDiagnosisName() {
            return diagnosisName;
        }

        public void setDiagnosisName(String diagnosisName) {
            this.diagnosisName = diagnosisName;
        }
    }
}
