/*
 * Wraps one order's status reply as a status code plus a remark from the hospital system. Both are
 * kept as unparsed strings, so a field absent from the reply reads back as null from its getter.
 */
package com.module.appointment.entity;

import com.lorvivan.ehui.http.base.BaseEntity;

/**
 * 预约/挂号订单信息
 */
public class OrderInfoResponseEntity extends BaseEntity<OrderInfoResponseEntity.OrderInfoEntity> {

    public static class OrderInfoEntity {
        /**
         * 订单状态码，预约与挂号各有一套（见 AppointmentConstant）
         */
        private String status;
        /**
         * HIS 返回的说明，不为空时代替本地状态文字
         */
        private String hisRemark;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getHisRemark() {
            return hisRemark;
        }

        public void setHisRemark(String hisRemark) {
            this.hisRemark = hisRemark;
        }
    }
}
