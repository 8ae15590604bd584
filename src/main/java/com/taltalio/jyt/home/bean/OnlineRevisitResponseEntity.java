/*
 * Response wrapper whose payload is a list of hospital entries offered for online revisits. Each
 * entry has alias, code, level, icon, name, an id and a last-visit flag. All values are stored as
 * text. The only derived value is the last-visit flag, which is exposed as a boolean.
 */
package com.taltalio.jyt.home.bean;

import com.lorvivan.ehui.http.base.BaseEntity;
import com.lorvivan.ehui.utils.StringUtils;

import java.util.List;

public class OnlineRevisitResponseEntity extends BaseEntity<List<OnlineRevisitResponseEntity.OnlineRevisitEntity>> {

    /**
     * Static nested class, so the deserializer can create it without an instance of the outer
     * wrapper.
     */
    public static class OnlineRevisitEntity {
        private String aliasName;
        private String hospCode;
        /**
         * Level is kept as raw text; nothing here ranks or converts it.
         */
        private String hospLevel;
        private String medicalIcon;
        private String name;
        private String phospId;
        /**
         * Has no String getter; code reads it only through isLastVisit().
         */
        private String isLastVisit;

        public String getAliasName() {
            return aliasName;
        }

        public void setAliasName(String aliasName) {
            this.aliasName = aliasName;
        }

        public String getHospCode() {
            return hospCode;
        }

        public void setHospCode(String hospCode) {
            this.hospCode = hospCode;
        }

        public String getHospLevel() {
            return hospLevel;
        }

        public void setHospLevel(String hospLevel) {
            this.hospLevel = hospLevel;
        }

        public String getMedicalIcon() {
            return medicalIcon;
        }

        public void setMedicalIcon(String medicalIcon) {
            this.medicalIcon = medicalIcon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhospId() {
            return phospId;
        }

        public void setPhospId(String phospId) {
            this.phospId = phospId;
        }

        /**
         * True only when the flag is exactly "Y". Null, empty, lowercase "y" and "N" all give
         * false.
         */
        public boolean isLastVisit(){
           return !StringUtils.isEmpty(isLastVisit) && "Y".equals(isLastVisit);
        }

        public void setIsLastVisit(String isLastVisit) {
            this.isLastVisit = isLastVisit;
        }
    }
}
