package com.module.appointment.entity;

import com.lorvivan.ehui.http.base.BaseEntity;

import java.util.List;

/**
 * 科室类别
 */
public class DeptCategoryResponseEntity extends BaseEntity<List<DeptCategoryResponseEntity.DeptCategoryEntity>> {

    /**
     * A category tab. A category that is itself a department (isDept, or with a deptId) opens its
     * doctors directly; any other one lists the departments of its type.
     */
    public static class DeptCategoryEntity {
        /**
         * 类别名称
         */
        private String name;
        /**
         * 类别，请求科室列表时的 type
         */
        private String type;
        /**
         * 类别本身就是科室时的科室id
         */
        private String deptId;
        private boolean isDept;
        /**
         * 本地选中状态
         */
        private boolean selected;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getDeptId() {
            return deptId;
        }

        public void setDeptId(String deptId) {
            this.deptId = deptId;
        }

        public boolean isDept() {
            return isDept;
        }

        public void setDept(boolean dept) {
            isDept = dept;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
