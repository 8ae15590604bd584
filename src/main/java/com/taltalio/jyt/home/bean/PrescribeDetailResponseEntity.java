/*
 * Response wrapper whose payload is a list of prescriptions. Each PrescribeDetailEntity holds the
 * header data: type, department, doctor and ids, plus the tcm count, frequency and usage fields.
 * It also holds a list of VisitPresriptionDrug lines, one per drug. Every value, even those that
 * look numeric such as ids, days and totals, is stored as a String, so callers parse whatever they
 * need. Two drug-line getters, drug name and norms, turn null into an empty string. Every other
 * getter returns null when its field was never set.
 */
package com.taltalio.jyt.home.bean;

import android.text.TextUtils;

import com.lorvivan.ehui.http.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The payload list can hold several prescriptions; the wrapper neither orders nor merges them.
 */
public class PrescribeDetailResponseEntity extends BaseEntity<List<PrescribeDetailResponseEntity.PrescribeDetailEntity>> {

    /**
     * One prescription header plus its drug lines; Serializable so it can be passed through Java
     * serialization along with its drug list.
     */
    public static class PrescribeDetailEntity implements Serializable {
        /**
         * type : test
         * departId : 0
         * departName : null
         * doctorId : 0
         * doctorName : null
         * prescriptionId : 1467661603672088578
         * prescriptionType : test
         * tcmCount : test
         * tcmFrequencyId : test
         * tcmFrequencyName : test
         * tcmUsageId : test
         * tcmUsageName : test
         * visitPresriptionDrugList : [{"day":"5","dose":"test","drugId":"6mg","drugName":"6mg","drugType":"test","frequencyId":"1","frequencyName":"test","norms":"test","prescriptionId":"1467661603672088578","total":"3000","unitTotalName":"test","usageId":"1","usageName":"test"},{"day":"5","dose":"test","drugId":"8mg","drugName":"8mg","drugType":"test","frequencyId":"1","frequencyName":"test","norms":"test","prescriptionId":"1467661603672088578","total":"3000","unitTotalName":"test","usageId":"1","usageName":"test"}]
         */

        private String type;
        /**
         * Department and doctor ids are text, so a missing value shows as null rather than 0.
         */
        private String departId;
        private String departName;
        private String doctorId;
        private String doctorName;
        /**
         * Long numeric id held as a String, so it passes through unchanged, with no numeric range
         * or rounding applied.
         */
        private String prescriptionId;
        /**
         * Separate from the type field; neither value is interpreted or checked against the other
         * here.
         */
        private String prescriptionType;
        /**
         * The tcm fields are plain text pairs, an id with its display name; nothing keeps an id
         * and its name consistent.
         */
        private String tcmCount;
        private String tcmFrequencyId;
        private String tcmFrequencyName;
        private String tcmUsageId;
        private String tcmUsageName;
        /**
         * Null when the response has no drug list, so callers must check before iterating.
         */
        private List<VisitPresriptionDrug> visitPresriptionDrugList;

        /**
         * Returns the stored value as is, with no default applied.
         */
        public String getPrescriptionType() {
            return prescriptionType;
        }

        public void setPrescriptionType(String prescriptionType) {
            this.prescriptionType = prescriptionType;
        }

        public String getPrescriptionId() {
            return prescriptionId;
        }

        public void setPrescriptionId(String prescriptionId) {
            this.prescriptionId = prescriptionId;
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

        /**
         * May return null; unlike the drug-line name getter, no empty-string default is applied
         * here.
         */
        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public String getDoctorId() {
            return doctorId;
        }

        public void setDoctorId(String doctorId) {
            this.doctorId = doctorId;
        }

        public String getTcmCount() {
            return tcmCount;
        }

        public void setTcmCount(String tcmCount) {
            this.tcmCount = tcmCount;
        }

        public String getTcmFrequencyId() {
            return tcmFrequencyId;
        }

        public void setTcmFrequencyId(String tcmFrequencyId) {
            this.tcmFrequencyId = tcmFrequencyId;
        }

        public String getTcmFrequencyName() {
            return tcmFrequencyName;
        }

        public void setTcmFrequencyName(String tcmFrequencyName) {
            this.tcmFrequencyName = tcmFrequencyName;
        }

        public String getTcmUsageId() {
            return tcmUsageId;
        }

        public void setTcmUsageId(String tcmUsageId) {
            this.tcmUsageId = tcmUsageId;
        }

        public String getTcmUsageName() {
            return tcmUsageName;
        }

        public void setTcmUsageName(String tcmUsageName) {
            this.tcmUsageName = tcmUsageName;
        }

        /**
         * Returns the raw type text, or null when unset.
         */
        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Returns the stored list itself, so changes a caller makes through it change this entity.
         */
        public List<VisitPresriptionDrug> getVisitPresriptionDrugList() {
            return visitPresriptionDrugList;
        }

        /**
         * Keeps the caller's list reference rather than a copy, so later changes to that list show
         * up here.
         */
        public void setVisitPresriptionDrugList(List<VisitPresriptionDrug> visitPresriptionDrugList) {
            this.visitPresriptionDrugList = visitPresriptionDrugList;
        }
    }

    /**
     * One drug line of a prescription; Serializable for the same reason as its parent entry.
     */
    public static class VisitPresriptionDrug implements Serializable {
        /**
         * day : 5
         * dose : test
         * drugId : 6mg
         * drugName : 6mg
         * drugType : test
         * frequencyId : 1
         * frequencyName : test
         * norms : test
         * prescriptionId : 1467661603672088578
         * total : 3000
         * unitTotalName : test
         * usageId : 1
         * usageName : test
         */

        private String day;
        /**
         * Dose, day and total are free text; units come from separate fields such as
         * unitTotalName.
         */
        private String dose;
        /**
         * Drug id is text and is not checked against any catalogue here.
         */
        private String drugId;
        private String drugName;
        private String drugType;
        private String frequencyId;
        private String frequencyName;
        /**
         * Specification text; read it through getNorms(), which never returns null.
         */
        private String norms;
        /**
         * Has the same name as the parent's prescriptionId, but nothing here checks that the two
         * agree.
         */
        private String prescriptionId;
        /**
         * Quantity as text, for example "3000"; its unit is given separately in unitTotalName.
         */
        private String total;
        /**
         * Unit label for total; its getter can return null.
         */
        private String unitTotalName;
        private String usageId;
        private String usageName;

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getDose() {
            return dose;
        }

        public void setDose(String dose) {
            this.dose = dose;
        }

        public String getDrugId() {
            return drugId;
        }

        public void setDrugId(String drugId) {
            this.drugId = drugId;
        }

        /**
         * TextUtils.isEmpty treats null and "" alike, so both come back as "". A caller can then
         * concatenate or display the name without the text "null" appearing.
         */
        public String getDrugName() {
            return TextUtils.isEmpty(drugName)? "":drugName;
        }

        public void setDrugName(String drugName) {
            this.drugName = drugName;
        }

        public String getFrequencyId() {
            return frequencyId;
        }

        public void setFrequencyId(String frequencyId) {
            this.frequencyId = frequencyId;
        }

        public String getFrequencyName() {
            return frequencyName;
        }

        public void setFrequencyName(String frequencyName) {
            this.frequencyName = frequencyName;
        }

        public String getNorms() {
            // Same null-to-empty default as the drug name, so spec text can be shown directly.
            return TextUtils.isEmpty(norms)?"":norms;
        }

        public void setNorms(String norms) {
            this.norms = norms;
        }

        public String getPrescriptionId() {
            return prescriptionId;
        }

        public void setPrescriptionId(String prescriptionId) {
            this.prescriptionId = prescriptionId;
        }

        /**
         * No empty-string default here, so this can return null.
         */
        public String getDrugType() {
            return drugType;
        }

        public void setDrugType(String drugType) {
            this.drugType = drugType;
        }

        /**
         * Raw total text; parse it before doing arithmetic and handle null or non-numeric values.
         */
        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getUnitTotalName() {
            return unitTotalName;
        }

        public void setUnitTotalName(String unitTotalName) {
            this.unitTotalName = unitTotalName;
        }

        public String getUsageId() {
            return usageId;
        }

        public void setUsageId(String usageId) {
            this.usageId = usageId;
        }

        public String getUsageName() {
            return usageName;
        }

        public void setUsageName(String usageName) {
            this.usageName = usageName;
        }
    }
}
