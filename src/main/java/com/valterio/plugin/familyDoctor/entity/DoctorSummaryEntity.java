/*
 * Response model for a team's doctor list: the BaseEntity payload is a Param whose doctorList
 * holds one DoctorSummary per doctor. Neither class has setters or constructors here, so values
 * are only read through the getters.
 */
package com.valterio.plugin.familyDoctor.entity;

import com.lorvivan.ehui.http.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 团队医生列表（portal.app.findDoctorList）
 */
public class DoctorSummaryEntity extends BaseEntity<DoctorSummaryEntity.Param> {

    public static class Param {
        /**
         * Stays null unless the response supplies the list; nothing here defaults it to an empty
         * list, so check before iterating.
         */
        private List<DoctorSummary> doctorList;

        public List<DoctorSummary> getDoctorList() {
            return doctorList;
        }
    }

    /**
     * 医生：workTypeName 职称，drGood 擅长，drIntro 简介
     */
    public static class DoctorSummary implements Serializable {
        /**
         * Together with teamId, the only identifiers; the remaining fields are display text such
         * as title, specialties and introduction.
         */
        private String drId;
        private String drName;
        private String teamId;
        private String workTypeName;
        private String drGood;
        private String drIntro;

        public String getDrId() {
            return drId;
        }

        public String getDrName() {
            return drName;
        }

        public String getTeamId() {
            return teamId;
        }

        public String getWorkTypeName() {
            return workTypeName;
        }

        public String getDrGood() {
            return drGood;
        }

        public String getDrIntro() {
            return drIntro;
        }
    }
}
