/*
 * Response of the booking and registration list: the BaseEntity payload is a list of Detail rows,
 * one per record. Detail is a Serializable bean made only of String fields with plain accessors.
 * Nothing here parses or checks a value, so ids, dates, fees and status codes all stay as the text
 * set on them.
 */
package com.module.appointment.entity;

import com.lorvivan.ehui.http.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 我的预约/挂号列表
 */
public class AppointmentSummaryEntity extends BaseEntity<List<AppointmentSummaryEntity.Detail>> {

    /**
     * One booking or registration record.
     */
    public static class Detail implements Serializable {
        /**
         * 预约id
         */
        private String id;
        /**
         * 挂号id
         */
        private String regId;
        /**
         * A third id stored beside id and regId. No id is derived from another, so each must be
         * set on its own.
         */
        private String appointId;
        /**
         * 订单id
         */
        private String orderId;
        /**
         * 医院id
         */
        private String merchId;
        /**
         * 医院名称
         */
        private String hospName;
        /**
         * Department id kept as text, paired with departName below.
         */
        private String departId;
        /**
         * 科室名称
         */
        private String departName;
        /**
         * 医生id，普通门诊时为空
         */
        private String doctorId;
        /**
         * Doctor name kept as text. It can be empty wherever doctorId is.
         */
        private String doctorName;
        /**
         * 就诊日期 yyyyMMdd
         */
        private String treatTime;
        /**
         * 号源时段
         */
        private String sourceTime;
        /**
         * 就诊序号
         */
        private String sequence;
        /**
         * 排班id
         */
        private String schedId;
        /**
         * 时段
         */
        private String schedPeriod;
        /**
         * 挂号费
         */
        private String regFee;
        /**
         * 状态码，预约与挂号各有一套
         */
        private String status;
        /**
         * 状态文字
         */
        private String statusText;
        /**
         * 就诊人
         */
        private String name;
        /**
         * 就诊人卡id
         */
        private String treatUserId;
        /**
         * The phone and familyId of the record, kept as text.
         */
        private String phone;
        private String familyId;
        /**
         * 就诊号
         */
        private String patientId;
        /**
         * 就诊地址
         */
        private String treatAddress;
        /**
         * 下单时间 yyyyMMddHHmmss
         */
        private String createTime;

        /**
         * The accessors below do no conversion or null handling. A getter returns exactly what its
         * setter last stored, or null.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRegId() {
            return regId;
        }

        public void setRegId(String regId) {
            this.regId = regId;
        }

        public String getAppointId() {
            return appointId;
        }

        public void setAppointId(String appointId) {
            this.appointId = appointId;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getMerchId() {
            return merchId;
        }

        public void setMerchId(String merchId) {
            this.merchId = merchId;
        }

        public String getHospName() {
            return hospName;
        }

        public void setHospName(String hospName) {
            this.hospName = hospName;
        }

        public String getDepartId() {
            return departId;
        }

        public void setDepartId(String departId) {
            this.departId = departId;
        }

        public String getDepartName() {
            return departName;
        }

        public void setDepartName(String departName) {
            this.departName = departName;
        }

        /**
         * May be null or empty. StringUtils.isEmpty covers both cases before a doctor is shown.
         */
        public String getDoctorId() {
            return doctorId;
        }

        public void setDoctorId(String doctorId) {
            this.doctorId = doctorId;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        /**
         * Returned as raw yyyyMMdd text. For a Date, pass it to TimeUtils.string2Date with a
         * yyyyMMdd format; a text that does not match gives null. TimeUtils.getChineseWeek can
         * then name the weekday.
         */
        public String getTreatTime() {
            return treatTime;
        }

        public void setTreatTime(String treatTime) {
            this.treatTime = treatTime;
        }

        public String getSourceTime() {
            return sourceTime;
        }

        public void setSourceTime(String sourceTime) {
            this.sourceTime = sourceTime;
        }

        /**
         * The sequence number is text, so "10" sorts before "9" in a string comparison.
         */
        public String getSequence() {
            return sequence;
        }

        public void setSequence(String sequence) {
            this.sequence = sequence;
        }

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

        /**
         * The fee is text, not a number, so any arithmetic or comparison has to parse it first.
         */
        public String getRegFee() {
            return regFee;
        }

        public void setRegFee(String regFee) {
            this.regFee = regFee;
        }

        /**
         * The same code can mean different things for a booking and for a registration, so read it
         * together with the record's kind. statusText is the ready-made label.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatusText() {
            return statusText;
        }

        public void setStatusText(String statusText) {
            this.statusText = statusText;
        }

        /**
         * The patient's name only. StringUtils.formatStr can append a bracketed detail to it.
         */
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTreatUserId() {
            return treatUserId;
        }

        public void setTreatUserId(String treatUserId) {
            this.treatUserId = treatUserId;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getFamilyId() {
            return familyId;
        }

        public void setFamilyId(String familyId) {
            this.familyId = familyId;
        }

        public String getPatientId() {
            return patientId;
        }

        public void setPatientId(String patientId) {
            this.patientId = patientId;
        }

        public String getTreatAddress() {
            return treatAddress;
        }

        public void setTreatAddress(String treatAddress) {
            this.treatAddress = treatAddress;
        }

        /**
         * Raw yyyyMMddHHmmss text of 14 characters. Parse it with a matching format, for example
         * through TimeUtils.string2Date.
         */
        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
