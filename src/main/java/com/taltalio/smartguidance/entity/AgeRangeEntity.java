/*
 * A response model whose BaseEntity payload is a list of AgeRange entries, each a set of string
 * fields with plain getters and setters.
 */
package com.taltalio.smartguidance.entity;

import com.lorvivan.ehui.http.base.BaseEntity;

import java.util.List;

public class AgeRangeEntity extends BaseEntity<List<AgeRangeEntity.AgeRange>> {
    /**
     * A non-static inner class, so each instance is tied to an enclosing AgeRangeEntity instance.
     */
    public class AgeRange {
        private String ageRange;
        private String ageRangeDisplay;
        private String appId;
        private String describe;
        /**
         * Held as text, so sorting on it as a string would put "10" before "9".
         */
        private String sortNo;
        /**
         * A string, so callers test it by text comparison rather than as a number or flag.
         */
        private String status;

        public String getAgeRange() {
            return ageRange;
        }

        public void setAgeRange(String ageRange) {
            this.ageRange = ageRange;
        }

        public String getAgeRangeDisplay() {
            return ageRangeDisplay;
        }

        public void setAgeRangeDisplay(String ageRangeDisplay) {
            this.ageRangeDisplay = ageRangeDisplay;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getSortNo() {
            return sortNo;
        }

        public void setSortNo(String sortNo) {
            this.sortNo = sortNo;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

}
