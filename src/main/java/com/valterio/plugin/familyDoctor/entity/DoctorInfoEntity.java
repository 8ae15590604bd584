/*
 * Models a doctor's service packages: the payload Param lists ServiceParam packages, each with a
 * name, a fee and its PkParam items. Only PkParam.selected has a setter, so the other values can't
 * be changed through these classes once loaded.
 */
package com.valterio.plugin.familyDoctor.entity;

import com.lorvivan.ehui.http.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 医生的服务包（portal.app.findDrInfo）
 */
public class DoctorInfoEntity extends BaseEntity<DoctorInfoEntity.Param> {

    public static class Param {
        private List<ServiceParam> serveList;

        public List<ServiceParam> getServeList() {
            return serveList;
        }
    }

    /**
     * 服务包：名称、价格（元）及所含服务项
     */
    public static class ServiceParam implements Serializable {
        private String serveName;
        /**
         * Held as text, e.g. "120.00", so it must be parsed before any arithmetic.
         */
        private String fee;
        /**
         * PkParam implements Serializable too, so a package and its items can be serialized
         * together as long as the list instance is serializable.
         */
        private List<PkParam> pkList;

        public String getServeName() {
            return serveName;
        }

        public String getFee() {
            return fee;
        }

        public List<PkParam> getPkList() {
            return pkList;
        }
    }

    /**
     * 服务项；selected 为介绍弹框中是否展开说明
     */
    public static class PkParam implements Serializable {
        private String pkName;
        private String pkRemark;
        /**
         * Defaults to false, so every item starts with its note collapsed.
         */
        private boolean selected;

        public String getPkName() {
            return pkName;
        }

        public String getPkRemark() {
            return pkRemark;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
