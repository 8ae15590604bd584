/*
 * Response wrapper whose payload carries only the id of the saved plan.
 */
package com.valterio.plugin.medicineRemind.entity;

import com.lorvivan.ehui.http.base.BaseEntity;

/**
 * 保存用药计划（savePlan）的返回：计划 id
 */
public class AddPlanEntity extends BaseEntity<AddPlanEntity.Param> {

    public static class Param {
        private String id;

        public String getId() {
            return id;
        }
    }
}
