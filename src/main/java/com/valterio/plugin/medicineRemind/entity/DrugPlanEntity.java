/*
 * Response wrapper for the plan list; its payload holds PlanDetailGroup objects, each with its
 * medicines.
 */
package com.valterio.plugin.medicineRemind.entity;

import com.lorvivan.ehui.http.base.BaseEntity;

import java.util.List;

/**
 * 用户的全部用药计划（loadPlans）
 */
public class DrugPlanEntity extends BaseEntity<DrugPlanEntity.Param> {

    public static class Param {
        private List<DrugDetailEntity.PlanDetailGroup> list;

        public List<DrugDetailEntity.PlanDetailGroup> getList() {
            return list;
        }
    }
}
