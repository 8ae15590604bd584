package com.taltalio.jyt.doctor.bean;

import com.lorvivan.ehui.http.base.BaseEntity;

/**
 * @Description: 发起问诊前查询到的问诊信息（portal.app.getInitiateConsultInfo）
 * status：0 未在问诊，需下单；1、2 可进入问诊；3 有进行中的订单，consultRecord 给出订单号。
 * imChannel 为 NETIM 时通过云信 IM 与医生会话，imUser、doctorImUser 是双方的 IM 账号。
 */
public class ConsultInfoResponseEntity extends BaseEntity<ConsultInfoResponseEntity.ConsultInfoEntity> {
    /**
     * 问诊信息
     */
    public static class ConsultInfoEntity {

        private String status; // 问诊状态
        private String imChannel; // 消息通道
        private String msg; // 提示信息
        private ConsultRecord consultRecord; // 问诊记录
        private IMUser imUser; // 患者 IM 账号
        private IMUser doctorImUser; // 医生 IM 账号

        public String getStatus() {
            return status;
        }

        public String getImChannel() {
            return imChannel;
        }

        public String getMsg() {
            return msg;
        }

        public ConsultRecord getConsultRecord() {
            return consultRecord;
        }

        public IMUser getImUser() {
            return imUser;
        }

        public IMUser getDoctorImUser() {
            return doctorImUser;
        }
    }

    /**
     * 问诊记录
     */
    public static class ConsultRecord {

        private String orderNo; // 问诊订单号

        public String getOrderNo() {
            return orderNo;
        }
    }
}
