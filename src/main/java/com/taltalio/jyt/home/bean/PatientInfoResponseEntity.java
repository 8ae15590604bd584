/*
 * Wraps the hospital record lookup in BaseEntity. Its payload carries only the patient id, as a
 * string that stays null when absent.
 */
package com.taltalio.jyt.home.bean;

import com.lorvivan.ehui.http.base.BaseEntity;

/**
 * 就诊人在医院的档案
 */
public class PatientInfoResponseEntity extends BaseEntity<PatientInfoResponseEntity.Infos> {

    /**
     * 档案：patientId 为医院的病人号
     */
    public static class Infos {
        private String patientId;

        public String getPatientId() {
            return patientId;
        }

        public void setPatientId(String patientId) {
            this.patientId = patientId;
        }
    }
}
