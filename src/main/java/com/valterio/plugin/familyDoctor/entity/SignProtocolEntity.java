/*
 * Response body for the agreement lookup. Its typed payload is the nested Param, which holds a
 * single string that is read and written through its accessors.
 */
package com.valterio.plugin.familyDoctor.entity;

import com.lorvivan.ehui.http.base.BaseEntity;

public class SignProtocolEntity extends BaseEntity<SignProtocolEntity.Param> {

    public static class Param {
        private String findAgreeMent;

        public String getFindAgreeMent() {
            return findAgreeMent;
        }

        public void setFindAgreeMent(String findAgreeMent) {
            this.findAgreeMent = findAgreeMent;
        }
    }

}
