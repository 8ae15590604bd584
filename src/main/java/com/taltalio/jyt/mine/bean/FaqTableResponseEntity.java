/*
 * Describes the response for the common questions list: the payload is a list of Param. Each Param
 * holds one category's ID, owning app, level, name, sort order and status, with plain getters and
 * setters.
 */
package com.taltalio.jyt.mine.bean;

import com.lorvivan.ehui.http.base.BaseEntity;

import java.util.List;

/**
 *
 * 常见问题返回参数
 *
 */
public class FaqTableResponseEntity extends BaseEntity<List<FaqTableResponseEntity.Param>>{
    /**
     *data.id	    分类id
     *data.appId	分类所属的应用信息
     *data.cateFloor	所属层级
     *data.cateName	分类名称
     *data.cateSort	显示顺序
     *data.cateStatus	分类状态
     */
    public static class Param{
        /**
         * Fields map to the data.* keys listed above; cateFloor and cateSort are int, so they stay
         * 0 if never set.
         */
        private String id  ;
        private String appId ;
        private int cateFloor   ;
        private String cateName ;
        private int cateSort    ;
        private String cateStatus;
        public String getId() {
            return id;
        }
        public void setId(String id) {
            this.id = id;
        }
        public String getAppId() {
            return appId;
        }
        public void setAppId(String appId) {
            this.appId = appId;
        }
        public int getCateFloor() {
            return cateFloor;
        }
        public void setCateFloor(int cateFloor) {
            this.cateFloor = cateFloor;
        }
        public String getCateName() {
            return cateName;
        }
        public void setCateName(String cateName) {
            this.cateName = cateName;
        }
        /**
         * Display order value only; nothing here sorts the list by it.
         */
        public int getCateSort() {
            return cateSort;
        }
        public void setCateSort(int cateSort) {
            this.cateSort = cateSort;
        }
        public String getCateStatus() {
            return cateStatus;
        }
        public void setCateStatus(String cateStatus) {
            this.cateStatus = cateStatus;
        }
    }
}
