/*
 * Response wrapper for reminder messages, where each PushMsg carries its id, its ring time and the
 * plans due at that time.
 */
package com.valterio.plugin.medicineRemind.entity;

import com.lorvivan.ehui.http.base.BaseEntity;

import java.util.List;

/**
 * 推送的服药提醒消息（loadMsg）：每条消息有响铃时间（yyyyMMddHHmm）和到点的计划
 */
public class DrugPushEntity extends BaseEntity<DrugPushEntity.Param> {

    public static class Param {
        private List<PushMsg> list;

        public List<PushMsg> getList() {
            return list;
        }
    }

    /**
     * One reminder; its id is what PushPlanInfoActivity sends along with the taken or not-taken
     * status.
     */
    public static class PushMsg {
        private String id;
        private String ringTime;
        private List<DrugDetailEntity.PlanDetailGroup> planDTOList;

        public String getId() {
            return id;
        }

        public String getRingTime() {
            return ringTime;
        }

        public List<DrugDetailEntity.PlanDetailGroup> getPlanDTOList() {
            return planDTOList;
        }
    }
}
