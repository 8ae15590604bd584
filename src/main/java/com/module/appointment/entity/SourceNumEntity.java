/*
 * Its outer fields start null and are filled through setters as each booking step learns a value,
 * so a later step gets null for anything an earlier step did not set. Both the outer class and
 * Param implement Serializable so the whole object can be written out as one unit. Every object
 * held in its fields, such as the nested DoctorEntity.Param, must therefore be serializable too.
 */
package com.module.appointment.entity;

import com.lorvivan.ehui.http.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 号源列表；同时带着选号后一路传到确认、支付、结果页的预约信息
 */
public class SourceNumEntity extends BaseEntity<List<SourceNumEntity.Param>> implements Serializable {

    /**
     * 选择的号源时段
     */
    private String selectTime;
    /**
     * 就诊序号
     */
    private String sequence;
    /**
     * 医院id
     */
    private String merchId;
    /**
     * 1 医生号源，2 科室（普通门诊）号源
     */
    private String type;
    /**
     * 所选排班
     */
    private SchedulesEntity.Param scheduleParams;
    /**
     * 所选医生或科室
     */
    private DoctorEntity.Param doctorParams;
    /**
     * orderId, appointId and regId are set independently; none is derived from another here, so
     * each must be set before the step that reads it.
     */
    private String orderId;
    /**
     * 预约id
     */
    private String appointId;
    /**
     * 挂号id
     */
    private String regId;
    private String familyId;
    /**
     * 就诊人
     */
    private String userName;
    /**
     * 就诊人卡id
     */
    private String orderUserId;
    /**
     * phone and userCardLinkDTOId are stored as given, with no format check.
     */
    private String phone;
    private String userCardLinkDTOId;

    public String getSelectTime() {
        return selectTime;
    }

    public void setSelectTime(String selectTime) {
        this.selectTime = selectTime;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public String getMerchId() {
        return merchId;
    }

    public void setMerchId(String merchId) {
        this.merchId = merchId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the held schedule object itself, not a copy, so changes made through it are seen by
     * every holder of this SourceNumEntity.
     */
    public SchedulesEntity.Param getScheduleParams() {
        return scheduleParams;
    }

    public void setScheduleParams(SchedulesEntity.Param scheduleParams) {
        this.scheduleParams = scheduleParams;
    }

    /**
     * Shares the held object in the same way; DoctorEntity.Param is Serializable, so it is written
     * out with this object.
     */
    public DoctorEntity.Param getDoctorParams() {
        return doctorParams;
    }

    public void setDoctorParams(DoctorEntity.Param doctorParams) {
        this.doctorParams = doctorParams;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getAppointId() {
        return appointId;
    }

    public void setAppointId(String appointId) {
        this.appointId = appointId;
    }

    public String getRegId() {
        return regId;
    }

    public void setRegId(String regId) {
        this.regId = regId;
    }

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getOrderUserId() {
        return orderUserId;
    }

    public void setOrderUserId(String orderUserId) {
        this.orderUserId = orderUserId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserCardLinkDTOId() {
        return userCardLinkDTOId;
    }

    public void setUserCardLinkDTOId(String userCardLinkDTOId) {
        this.userCardLinkDTOId = userCardLinkDTOId;
    }

    /**
     * One bookable slot.
     */
    public static class Param implements Serializable {
        private String schedId;
        private String schedPeriod;
        private String treatTime;
        /**
         * 号源时间段
         */
        private String time;
        /**
         * 序号
         */
        private String sequence;
        /**
         * 0 可预约
         */
        private String status;
        /**
         * Price as text. For example, "12.5" must be parsed to a number before it is added to
         * another fee.
         */
        private String price;
        /**
         * 本地选中状态
         */
        private boolean check;

        public String getSchedId() {
            return schedId;
        }

        public void setSchedId(String schedId) {
            this.schedId = schedId;
        }

        public String getSchedPeriod() {
            return schedPeriod;
        }

        public void setSchedPeriod(String schedPeriod) {
            this.schedPeriod = schedPeriod;
        }

        public String getTreatTime() {
            return treatTime;
        }

        public void setTreatTime(String treatTime) {
            this.treatTime = treatTime;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getSequence() {
            return sequence;
        }

        public void setSequence(String sequence) {
            this.sequence = sequence;
        }

        /**
         * status is a string, so test for a bookable slot with "0".equals(status), not ==. A null
         * status matches neither.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        /**
         * check is ordinary state and is serialized with the rest, so a selected slot stays
         * selected after a round trip. It defaults to false.
         */
        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
