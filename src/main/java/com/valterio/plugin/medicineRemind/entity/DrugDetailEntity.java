/*
 * Response model for one medication plan, and the same shape is reused by the plan list and by
 * push messages. A PlanDetailGroup holds the plan fields and its medicines, and each
 * PlanDetailChild holds dose, times per day, image file and its TimeTable entries. Both classes
 * report a row type from getItemType, so one mixed list can hold plans and medicines side by side.
 */
package com.valterio.plugin.medicineRemind.entity;

import com.lorvivan.ehui.http.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 一个用药计划及其药品（保存药品 saveSettingRPD 的返回）。
 * 计划（PlanDetailGroup）下挂药品（PlanDetailChild），每个药品有若干服药时间点（TimeTable）。
 */
public class DrugDetailEntity extends BaseEntity<DrugDetailEntity.PlanDetailGroup> {

    /**
     * 用药计划：startDate 为 yyyyMMdd，cycles 为服药天数（0 为长期），ringFlag "1" 开启提醒，status "3" 已过期
     */
    public static class PlanDetailGroup extends DrugPlanBaseEntity {
        private String id;
        private String name;
        private String startDate;
        private int cycles;
        private String ringFlag;
        private String status;
        /**
         * Medicines of this plan; nothing here initialises the list, so it is null when the
         * response omits it.
         */
        private List<PlanDetailChild> childs;

        @Override
        public int getItemType() {
            // Marks this object as a plan row in a list that mixes plans and medicines.
            return TYPE_GROUP;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public int getCycles() {
            return cycles;
        }

        public void setCycles(int cycles) {
            this.cycles = cycles;
        }

        public String getRingFlag() {
            return ringFlag;
        }

        public void setRingFlag(String ringFlag) {
            this.ringFlag = ringFlag;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public List<PlanDetailChild> getChilds() {
            return childs;
        }

        public void setChilds(List<PlanDetailChild> childs) {
            this.childs = childs;
        }
    }

    /**
     * 计划中的一个药品：剂量如 "1.5 片"，times 为每天服药次数，timetables 为各次时间（HHmm）。
     * group 指回所属计划（列表展开时设置，服务端不返回）；lastItem 标记计划的最后一个药品。
     */
    public static class PlanDetailChild extends DrugPlanBaseEntity {
        /**
         * id has no setter, so only the response fills it; a medicine built on the client keeps a
         * null id.
         */
        private String id;
        private String medicineName;
        private String dosage;
        /**
         * times is kept apart from timetables, and nothing here checks that it equals the number
         * of entries.
         */
        private int times;
        /**
         * fileId pairs with the id returned by the image upload.
         */
        private String fileId;
        private String fileUrl;
        private String remark;
        private List<TimeTable> timetables;
        /**
         * Back-reference to the owning plan; the plan also lists this medicine in childs, so the
         * two point at each other.
         */
        private PlanDetailGroup group;
        private boolean lastItem;

        @Override
        public int getItemType() {
            // Marks this object as a medicine row.
            return TYPE_CHILD;
        }

        public String getId() {
            return id;
        }

        public String getMedicineName() {
            return medicineName;
        }

        public void setMedicineName(String medicineName) {
            this.medicineName = medicineName;
        }

        public String getDosage() {
            return dosage;
        }

        public void setDosage(String dosage) {
            this.dosage = dosage;
        }

        public int getTimes() {
            return times;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        public String getFileId() {
            return fileId;
        }

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public List<TimeTable> getTimetables() {
            return timetables;
        }

        public void setTimetables(List<TimeTable> timetables) {
            this.timetables = timetables;
        }

        public PlanDetailGroup getGroup() {
            return group;
        }

        public void setGroup(PlanDetailGroup group) {
            this.group = group;
        }

        public boolean isLastItem() {
            return lastItem;
        }

        public void setLastItem(boolean lastItem) {
            this.lastItem = lastItem;
        }
    }

    /**
     * 一个服药时间点：time 为 HHmm；status 为该时间点的服药状态，用作提醒节点图片的 level
     */
    public static class TimeTable implements Serializable {
        /**
         * The constructor sets only time; status stays null until the server supplies it.
         */
        private String time;
        private String status;

        /**
         * Creates a point with only its time, e.g. new TimeTable("0830").
         */
        public TimeTable(String time) {
            this.time = time;
        }

        public String getTime() {
            return time;
        }

        public String getStatus() {
            return status;
        }
    }
}
