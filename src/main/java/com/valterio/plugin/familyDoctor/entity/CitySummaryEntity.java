/*
 * Models a city's area list: the envelope's payload is a Param whose areaList holds CitySummary
 * entries, each carrying only an area name.
 */
package com.valterio.plugin.familyDoctor.entity;

import com.lorvivan.ehui.http.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 城市下的区域列表（portal.app.findArea）
 */
public class CitySummaryEntity extends BaseEntity<CitySummaryEntity.Param> {

    public static class Param {
        private List<CitySummary> areaList;

        /**
         * Null when the reply has no list; Param has no setter, so the list is not set from code
         * shown here.
         */
        public List<CitySummary> getAreaList() {
            return areaList;
        }
    }

    /**
     * 区域；整个对象经 Intent 传给医院列表页，故可序列化
     */
    public static class CitySummary implements Serializable {
        /**
         * The only field, so a CitySummary sent through an Intent carries just this name.
         */
        private String areaName;

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }
    }
}
