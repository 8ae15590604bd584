/*
 * Response model for the hospitals in an area: Param.hospList holds id and name pairs. The name is
 * the only field with a setter, so it can be replaced after parsing while hospId stays fixed.
 */
package com.valterio.plugin.familyDoctor.entity;

import com.lorvivan.ehui.http.base.BaseEntity;

import java.util.List;

/**
 * 区域内的医院列表（portal.app.findHosp）
 */
public class HospitalSummaryEntity extends BaseEntity<HospitalSummaryEntity.Param> {

    public static class Param {
        private List<HospitalSummary> hospList;

        public List<HospitalSummary> getHospList() {
            return hospList;
        }
    }

    public static class HospitalSummary {
        private String hospId;
        private String hospName;

        public String getHospId() {
            return hospId;
        }

        public String getHospName() {
            return hospName;
        }

        /**
         * The only mutable field in this model; changing it leaves hospId untouched.
         */
        public void setHospName(String hospName) {
            this.hospName = hospName;
        }
    }
}
