/*
 * Models the consult department list response. param is a list of DeptEntity, and each entry
 * carries only a display name and an icon reference, both with getters only.
 */
package com.taltalio.jyt.doctor.bean;

import com.lorvivan.ehui.http.base.BaseEntity;
import java.util.List;

/**
 * @Description: 问诊科室列表（portal.app.getConsultDepart）
 */
public class DeptResponseEntity extends BaseEntity<List<DeptResponseEntity.DeptEntity>> {
    /**
     * 一个问诊科室。iconUrl 可以是完整地址，也可以是 H5 资源的相对路径。
     */
    public static class DeptEntity {

        private String deptName; // 科室名称
        private String iconUrl; // 科室图标

        public String getDeptName() {
            return deptName;
        }

        public String getIconUrl() {
            return iconUrl;
        }
    }
}
