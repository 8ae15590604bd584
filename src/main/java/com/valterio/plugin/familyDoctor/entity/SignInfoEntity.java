/*
 * One model serves both the current sign list and the sign history, since they share this shape.
 * Param.res holds ResParam records, each with doctor, patient, team and state fields plus service
 * items typed as DoctorInfoEntity.ServiceParam, reusing that entity's service model. ResParam is
 * Serializable, so when it is serialized, each element of serveList must be serializable too.
 */
package com.valterio.plugin.familyDoctor.entity;

import com.lorvivan.ehui.http.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 签约记录列表（portal.app.findSignFormList 当前签约，portal.app.findSignFormListHistory 签约历史）
 */
public class SignInfoEntity extends BaseEntity<SignInfoEntity.Param> {

    public static class Param {
        /**
         * The response key is res. It stays null when absent, so callers must check before
         * iterating.
         */
        private List<ResParam> res;

        public List<ResParam> getRes() {
            return res;
        }
    }

    /**
     * 一条签约记录：签约医生、签约人、团队、状态码 signState（见签约列表的状态标签）、服务包 fwb 及其明细 serveList
     */
    public static class ResParam implements Serializable {
        private String drName;
        private String patientId;
        private String patientName;
        /**
         * Kept as a string code, so compare it with equals, never with ==.
         */
        private String signState;
        private String fwb;
        private String teamId;
        private String teamName;
        private String teamHospName;
        /**
         * Reuses DoctorInfoEntity's service item type rather than defining its own, so changes to
         * ServiceParam affect this list as well.
         */
        private List<DoctorInfoEntity.ServiceParam> serveList;

        public String getDrName() {
            return drName;
        }

        public String getPatientId() {
            return patientId;
        }

        public String getPatientName() {
            return patientName;
        }

        public String getSignState() {
            return signState;
        }

        public String getFwb() {
            return fwb;
        }

        public String getTeamId() {
            return teamId;
        }

        public String getTeamName() {
            return teamName;
        }

        public String getTeamHospName() {
            return teamHospName;
        }

        public List<DoctorInfoEntity.ServiceParam> getServeList() {
            return serveList;
        }
    }
}
