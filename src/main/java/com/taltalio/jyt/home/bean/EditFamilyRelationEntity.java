/*
 * Carries the relation names as one comma-separated string in Param. Relation holds a single name
 * plus a selection flag, so splitting that string yields one Relation per name.
 */
package com.taltalio.jyt.home.bean;

import com.lorvivan.ehui.http.base.BaseEntity;

/**
 * 可选的亲情关系：param.relation 为逗号分隔的关系名称
 */
public class EditFamilyRelationEntity extends BaseEntity<EditFamilyRelationEntity.Param> {

    public static class Param {
        private String relation;

        public String getRelation() {
            return relation;
        }

        public void setRelation(String relation) {
            this.relation = relation;
        }
    }

    /**
     * 列表中的一个关系名称，check 为是否选中
     */
    public static class Relation {
        private String relationName;
        /**
         * Defaults to false because the constructor sets only the name. Selection must be set
         * afterwards through setCheck.
         */
        private boolean check;

        /**
         * relationName has no setter, so a row's name is fixed once the object is constructed.
         */
        public Relation(String relationName) {
            this.relationName = relationName;
        }

        public String getRelationName() {
            return relationName;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
